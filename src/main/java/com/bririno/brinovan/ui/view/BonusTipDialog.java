/*
 * Shows a bonus tip as a dialog fragment. newInstance builds it with an empty argument bundle, and
 * onCreateView inflates the layout and throws NullPointerException if btn_confirm is absent.
 * onActivityCreated then attaches the listener stored by setConfirmListener to that button.
 */
package com.bririno.brinovan.ui.view;

import androidx.fragment.app.DialogFragment;

import app.ui.binding.PairBinding;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;

/**
 * 奖励提示dialog fragment
 */
public class BonusTipDialog extends DialogFragment {

    private View.OnClickListener confirmListener;
    public PairBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_bonus_tip, container, false);
        int i = R.id.btn_confirm;
        TextView textView = rootView.findViewById(R.id.btn_confirm);
        if (textView != null) {
            {
                mBinding = new PairBinding((LinearLayout) rootView, textView);
                // A color of 0 has zero alpha, so the dialog window's own background becomes
                // transparent and only the layout shows.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
                return mBinding.layout;
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }
    }

    /**
     * 实例化
     */
    public static BonusTipDialog newInstance() {
        BonusTipDialog bonusTipDialog = new BonusTipDialog();
        Bundle bundle = new Bundle();
        bonusTipDialog.setArguments(bundle);
        return bonusTipDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView textView = mBinding.text;
        // The listener is read only here, so setConfirmListener must run before this callback; a
        // later call or a null listener leaves the button without a click handler.
        if (confirmListener != null) {
            textView.setOnClickListener(confirmListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable, so a back press dismisses the dialog without going through the confirm
        // button.
        setCancelable(true);
        setStyle(1, 0);
    }

    public void setConfirmListener(View.OnClickListener onClickListener) {
        confirmListener = onClickListener;
    }

}
