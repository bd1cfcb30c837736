/*
 * Shows a trade for confirmation: the asset's icon, name and odds, a put or call label with
 * matching colours, the amount, a rate and a time. newInstance packs the values into the arguments
 * Bundle, and onCreateView inflates the layout and builds mBinding, throwing if any required view
 * is absent. onActivityCreated then reads the arguments back and fills the views. It also wires
 * the dismiss area and the confirm listener. After that, setValue can refresh the time and rate
 * shown, and onStart stretches the window to the full screen width.
 */
package com.bririno.brinovan.ui.view;

import app.util.AppUtils;

import app.ui.binding.ListItemBinding;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.bririno.brinovan.entity.AssetsListEntity;

public class UpdatePayDialog extends DialogFragment {

    /**
     * Built in onCreateView and read in onActivityCreated, so it stays null until the view has
     * been created.
     */
    public ListItemBinding mBinding;
    /**
     * Attached to the button only inside onActivityCreated, so it must be set before that callback
     * runs; setting it later does not reach the button.
     */
    private View.OnClickListener confirmListener;
    private AssetsListEntity.Data.AssetListBean assetsBean;
    /**
     * Hold the latest time and rate: first from the arguments, then from any setValue call, and
     * getTime and getRate return them.
     */
    private String time;
    private String rate;
    private String invest;
    /**
     * Kept as fields so setValue can update these two views after creation; both are null until
     * onActivityCreated assigns them.
     */
    private TextView tvRate;
    private TextView tvTime;
    /**
     * True selects the put text and red styling, false the call text and green styling.
     */
    private boolean isRed;
    private View rootView;

    /**
     * Each lookup first records its id in missingId, so when a lookup returns null the exception
     * names that first absent view. The root is cast to LinearLayout, so a layout with a different
     * root type fails with a ClassCastException.
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_update_pay, container, false);
        // Tracks which required view was not found, for the error message below
        int missingId = R.id.asset_image_item;
        ImageView assetImageItem = rootView.findViewById(R.id.asset_image_item);
        if (assetImageItem != null) {
            missingId = R.id.asset_odds_item;
            TextView assetOddsItem = rootView.findViewById(R.id.asset_odds_item);
            if (assetOddsItem != null) {
                missingId = R.id.btn_confirm;
                TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
                if (btnConfirm != null) {
                    missingId = R.id.pay_type_img;
                    ImageView payTypeImg = rootView.findViewById(R.id.pay_type_img);
                    if (payTypeImg != null) {
                        missingId = R.id.pay_type_text;
                        TextView payTypeText = rootView.findViewById(R.id.pay_type_text);
                        if (payTypeText != null) {
                            missingId = R.id.tv_expiration;
                            TextView tvExpiration = rootView.findViewById(R.id.tv_expiration);
                            if (tvExpiration != null) {
                                missingId = R.id.tv_invest;
                                TextView tvInvest = rootView.findViewById(R.id.tv_invest);
                                if (tvInvest != null) {
                                    missingId = R.id.tv_profit;
                                    TextView tvProfit = rootView.findViewById(R.id.tv_profit);
                                    if (tvProfit != null) {
                                        missingId = R.id.tv_rate;
                                        TextView rateView = rootView.findViewById(R.id.tv_rate);
                                        if (rateView != null) {
                                            missingId = R.id.tv_time;
                                            TextView timeView = rootView.findViewById(R.id.tv_time);
                                            if (timeView != null) {
                                                missingId = R.id.view_dismiss;
                                                View viewDismiss = rootView.findViewById(R.id.view_dismiss);
                                                if (viewDismiss != null) {
                                                    mBinding = new ListItemBinding((LinearLayout) rootView, assetImageItem,
                                                            assetOddsItem, btnConfirm, payTypeImg, payTypeText, tvExpiration,
                                                            tvInvest, tvProfit, rateView, timeView, viewDismiss);
                                                    // Clears the window background so only the inflated
                                                    // layout is drawn.
                                                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    return mBinding.layout;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // readable resource name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The Bundle keys written here must match the ones read in onActivityCreated; the arguments
     * are what get the values onto the fragment.
     */
    public static UpdatePayDialog newInstance(AssetsListEntity.Data.AssetListBean assetsListBean, String time,
                                              String rate, String invest, boolean isRed) {
        UpdatePayDialog fragment = new UpdatePayDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", assetsListBean);
        bundle.putString("time", time);
        bundle.putString("rate", rate);
        bundle.putString("invest", invest);
        bundle.putBoolean("isRed", isRed);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getRate() {
        return rate;
    }

    public String getTime() {
        return time;
    }

    /**
     * Reloads every field from the arguments, replacing any time or rate that setValue stored
     * before this callback.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        time = getArguments().getString("time");
        rate = getArguments().getString("rate");
        invest = getArguments().getString("invest");
        assetsBean = getArguments().getParcelable("bean");
        isRed = getArguments().getBoolean("isRed");
        ImageView icon = mBinding.icon;
        TextView textA = mBinding.textA;
        TextView textB = mBinding.textB;
        ImageView icon2 = mBinding.icon2;
        TextView textC = mBinding.textC;
        TextView textD = mBinding.textD;
        TextView textE = mBinding.textE;
        // Only these two views are kept beyond this method, for later updates by setValue.
        tvRate = mBinding.textF;
        tvTime = mBinding.textG;
        // Tapping this view dismisses the dialog.
        mBinding.divider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        if (assetsBean != null){
            // Switching on a String throws NullPointerException if getSymbolType returns null; any
            // type other than the three listed leaves the layout's default icon in place.
            switch (assetsBean.getSymbolType()) {
                case "forex":
                    icon.setImageDrawable(getResources().getDrawable(R.drawable.money));
                    break;
                case "stockindex":
                    icon.setImageDrawable(getResources().getDrawable(R.drawable.assect_icon_volatility));
                    break;
                case "commodities":
                    icon.setImageDrawable(getResources().getDrawable(R.drawable.assect_icon_gold));
                    break;
            }
            textA.setText(assetsBean.getDisplayName());
            textE.setText(assetsBean.getDisplayOdds());
        }
        // Sets the label text, its colour and the background of textB together, so the direction's
        // label, colour and background always match.
        if(isRed){

            textC.setText(getContext().getResources().getString(R.string.trade_put));
            textC.setTextColor(getContext().getResources().getColor(R.color.color_D90000));
            textB.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_trade_red_4));
        }else{
            textC.setText(getContext().getResources().getString(R.string.trade_call));
            textC.setTextColor(getContext().getResources().getColor(R.color.color_35B556));
            textB.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_trade_green_4));
        }
        // Times longer than nine characters keep only their last nine, e.g. "0123456789AB" (12
        // chars) gives substring(3) = "3456789AB"; a blank time leaves the view's text unchanged.
        if(!AppUtils.isBlank(time) && time.length()>9){
            tvTime.setText(time.substring(time.length()-9));
        }else if(!AppUtils.isBlank(time)){
            tvTime.setText(time);
        }
        // Set without a blank check, unlike in setValue, so a null rate clears the view.
        tvRate.setText(rate);
        // The currency string is prefixed by plain concatenation, so a null invest shows as the
        // text "null".
        textD.setText(getContext().getResources().getString(R.string.common_money)+invest);
        if (confirmListener!=null){
            textB.setOnClickListener(confirmListener);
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

    /**
     * Uses the screen's pixel width and keeps the window's current height attribute.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * The fields are always updated, but the views only once onActivityCreated has assigned them;
     * the time is trimmed to nine characters as in onActivityCreated. A blank rate leaves the
     * shown rate unchanged even though the field is overwritten. Any exception is printed and
     * swallowed.
     */
    public void setValue(String time,String rate){
        try{
            this.time = time;
            this.rate = rate;
            if (tvTime!=null && !AppUtils.isBlank(time) && time.length()>9){
                tvTime.setText(time.substring(time.length()-9));
            }else if(tvTime!=null && !AppUtils.isBlank(time)){
                tvTime.setText(time);
            }
            if (tvRate!=null && !AppUtils.isBlank(rate)){
                tvRate.setText(rate);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
