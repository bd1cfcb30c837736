/*
 * Shows a withdrawal tip with a confirm button and a second tip line that appears only when both
 * an old and a new trade withdraw rate are present. newInstance stores a Parcelable data object in
 * the arguments. onCreateView inflates the layout and builds mBinding. onActivityCreated reads the
 * data back, formats or hides the tip, and attaches the confirm listener if one was set
 * beforehand.
 */
package com.bririno.brinovan.ui.view;

import app.util.AppUtils;

import app.ui.binding.ItemSummaryBinding;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.WithdrawDetailEntity;

public class WithdrawAvailableTipDialog extends DialogFragment {

    /**
     * Null until onCreateView succeeds; read in onActivityCreated.
     */
    public ItemSummaryBinding mBinding;
    /**
     * Attached only in onActivityCreated, so it must be set before that callback.
     */
    private View.OnClickListener confirmListener;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // missingId is updated before each lookup, so the exception below names the first absent
        // view.
        View rootView = inflater.inflate(R.layout.dialog_withdraw_available_tip, container, false);
        // Tracks which required view was not found, for the error message below
        int missingId = R.id.withdraw_available_confirm;
        TextView confirmView = rootView.findViewById(R.id.withdraw_available_confirm);
        if (confirmView != null) {
            missingId = R.id.withdraw_available_tip_2;
            TextView tipView = rootView.findViewById(R.id.withdraw_available_tip_2);
            if (tipView != null) {
                mBinding = new ItemSummaryBinding((LinearLayout) rootView, confirmView, tipView);
                // Clears the window background so only the inflated layout is drawn.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                return mBinding.root;
            }
        }
        // Reached only when a lookup returned null.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The data is stored under "bean", the same key onActivityCreated reads; a null data object
     * ends up hiding the tip.
     */
    public static WithdrawAvailableTipDialog newInstance(WithdrawDetailEntity.Data data) {
        WithdrawAvailableTipDialog fragment = new WithdrawAvailableTipDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView textA = mBinding.summaryKey;
        TextView textB = mBinding.summaryValue;
        WithdrawDetailEntity.Data data = getArguments().getParcelable("bean");
        // Both rates must be non-blank; they fill the two format arguments of the tip string in
        // old-then-new order. If data is null or either rate is blank, the view is hidden with
        // GONE, so it takes no space.
        if(data!=null && !AppUtils.isBlank(data.getOldTradeWithdrawRate()) &&
                !AppUtils.isBlank(data.getNewTradeWithdrawRate())){
            textB.setVisibility(View.VISIBLE);
            textB.setText(String.format(getContext().getResources().getString(R.string.withdraw_available_tip_2), data.getOldTradeWithdrawRate(),data.getNewTradeWithdrawRate()));
        }else{
            textB.setVisibility(View.GONE);
        }
        // A null listener leaves the view without a click handler.
        if (confirmListener != null) {
            textA.setOnClickListener(confirmListener);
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
}
