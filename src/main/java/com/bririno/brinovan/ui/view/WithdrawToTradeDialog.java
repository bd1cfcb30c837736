/*
 * Shows a limit value together with a close icon and a link that leads to trading. newInstance
 * stores the limit string in the arguments, and onCreateView inflates the layout and builds
 * mBinding. onActivityCreated fills the title from that string and attaches the two listeners.
 * Both listeners must be set before onActivityCreated, because they are attached only there.
 */
package com.bririno.brinovan.ui.view;

import app.util.AppUtils;

import app.ui.binding.ItemIconTextBinding;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bririno.brinovan.R;

public class WithdrawToTradeDialog extends DialogFragment {

    /**
     * Null until onCreateView succeeds; read in onActivityCreated.
     */
    public ItemIconTextBinding mBinding;
    /**
     * Attached to the icon view only in onActivityCreated.
     */
    private View.OnClickListener confirmListener;
    /**
     * Attached to the subtitle view only in onActivityCreated.
     */
    private View.OnClickListener toTradeListener;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // missingId is updated before each lookup, so the exception below names the first absent
        // view.
        View rootView = inflater.inflate(R.layout.dialog_withdraw_to_trade, container, false);
        // Tracks which required view was not found, for the error message below
        int missingId = R.id.withdraw_close;
        ImageView closeView = rootView.findViewById(R.id.withdraw_close);
        if (closeView != null) {
            missingId = R.id.withdraw_limit;
            TextView limitView = rootView.findViewById(R.id.withdraw_limit);
            if (limitView != null) {
                missingId = R.id.withdraw_to_trade;
                TextView toTradeView = rootView.findViewById(R.id.withdraw_to_trade);
                if (toTradeView != null) {
                    mBinding = new ItemIconTextBinding((LinearLayout) rootView, closeView, limitView, toTradeView);
                    // Clears the window background so only the inflated layout is drawn.
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    return mBinding.root;
                }
            }
        }
        // Reached only when a lookup returned null.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The limit is stored under "limit", the key onActivityCreated reads.
     */
    public static WithdrawToTradeDialog newInstance(String limit) {
        WithdrawToTradeDialog fragment = new WithdrawToTradeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("limit", limit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView callBack = mBinding.icon;
        TextView textA = mBinding.title;
        TextView textB = mBinding.subtitle;
        String limit = getArguments().getString("limit");
        // A blank or null limit leaves the layout's default title text in place.
        if(!AppUtils.isBlank(limit)){
            textA.setText(limit);
        }
        // A null listener leaves the view without a click handler.
        if (confirmListener != null) {
            callBack.setOnClickListener(confirmListener);
        }
        if (toTradeListener != null) {
            textB.setOnClickListener(toTradeListener);
        }
    }

    /**
     * No-title style with theme 0 keeps the default dialog theme.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Despite its name this only stores the listener; it reaches the view only if called before
     * onActivityCreated.
     */
    public void toTradeListener(View.OnClickListener toTradeListener) {
        this.toTradeListener = toTradeListener;
    }
}
