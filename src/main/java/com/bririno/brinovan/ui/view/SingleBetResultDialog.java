/*
 * Shows the result of a single trade from a TradeBean passed as a Parcelable through newInstance.
 * onCreateView inflates the layout, checks that all ten required views exist, wraps them in an
 * ItemViews binding, and makes the dialog transparent, untitled and immune to the back key and
 * outside touches. onActivityCreated reads the bean back and fills each view, choosing icons from
 * the symbol type and direction, scaling money values through AppUtils with divisor "100" and 2
 * places, and cutting times to their last 8 characters. Missing or unusable values show "--" for
 * text fields or a zero amount for earnings, and the confirm listener is attached to the OK view
 * only if set beforehand.
 */
package com.bririno.brinovan.ui.view;

import app.util.AppUtils;

import app.ui.binding.ItemViews;
import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.SingleBetResultEntity;

public class SingleBetResultDialog extends DialogFragment {

    public ItemViews dialogBinding;
    private View.OnClickListener confirmListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.dialog_single_bet_result, container, false);

        // missingId always holds the ID being looked up, so the exception below names the first
        // view that is missing.
        int missingId = R.id.single_bet_result_asset;
        TextView singleBetResultAsset = root.findViewById(R.id.single_bet_result_asset);
        if (singleBetResultAsset != null) {
            missingId = R.id.single_bet_result_close_rate;
            TextView singleBetResultCloseRate = root.findViewById(R.id.single_bet_result_close_rate);
            if (singleBetResultCloseRate != null) {
                missingId = R.id.single_bet_result_close_time;
                TextView singleBetResultCloseTime = root.findViewById(R.id.single_bet_result_close_time);
                if (singleBetResultCloseTime != null) {
                    missingId = R.id.single_bet_result_earning;
                    TextView singleBetResultEarning = root.findViewById(R.id.single_bet_result_earning);
                    if (singleBetResultEarning != null) {
                        missingId = R.id.single_bet_result_ok;
                        TextView singleBetResultOk = root.findViewById(R.id.single_bet_result_ok);
                        if (singleBetResultOk != null) {
                            missingId = R.id.single_bet_result_open_rate;
                            TextView singleBetResultOpenRate = root.findViewById(R.id.single_bet_result_open_rate);
                            if (singleBetResultOpenRate != null) {
                                missingId = R.id.single_bet_result_open_time;
                                TextView singleBetResultOpenTime = root.findViewById(R.id.single_bet_result_open_time);
                                if (singleBetResultOpenTime != null) {
                                    missingId = R.id.single_bet_result_symbol;
                                    TextView singleBetResultSymbol = root.findViewById(R.id.single_bet_result_symbol);
                                    if (singleBetResultSymbol != null) {
                                        missingId = R.id.single_bet_result_symbol_type;
                                        ImageView singleBetResultSymbolType = root.findViewById(R.id.single_bet_result_symbol_type);
                                        if (singleBetResultSymbolType != null) {
                                            missingId = R.id.single_bet_result_up_or_down;
                                            ImageView singleBetResultUpOrDown = root.findViewById(R.id.single_bet_result_up_or_down);
                                            if (singleBetResultUpOrDown != null) {
                                                // The layout's root must be a LinearLayout for this
                                                // cast to succeed.
                                                dialogBinding = new ItemViews((LinearLayout)root, singleBetResultAsset, singleBetResultCloseRate, singleBetResultCloseTime, singleBetResultEarning, singleBetResultOk, singleBetResultOpenRate, singleBetResultOpenTime, singleBetResultSymbol, singleBetResultSymbolType, singleBetResultUpOrDown);

                                                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

                                                Dialog dialog = getDialog();
                                                if (dialog != null) {
                                                    if (dialog.getWindow() != null) {
                                                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                                    }
                                                    dialog.setCanceledOnTouchOutside(false);
                                                    dialog.setCancelable(false);
                                                }

                                                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                                                    @Override
                                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                            return true;
                                                        } else {
                                                            return false;
                                                        }
                                                    }
                                                });

                                                // Back is consumed by the key listener above, so the
                                                // dialog closes only through what the OK view's
                                                // listener does.
                                                return dialogBinding.rootLayout;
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
        String missingName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * The bean is stored as a Parcelable so it survives fragment re-creation; its key must match
     * the one read in onActivityCreated.
     */
    public static SingleBetResultDialog newInstance(SingleBetResultEntity.Data.TradeBean tradeBean) {
        SingleBetResultDialog dialog = new SingleBetResultDialog();

        Bundle bundle = new Bundle();
        bundle.putParcelable("tradeBean", tradeBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Returns the bean under the key written by newInstance; the code below calls getters on
        // it without a null check.
        SingleBetResultEntity.Data.TradeBean tradeBean = getArguments().getParcelable("tradeBean");
        String money = getContext().getResources().getString(R.string.common_money);

        ImageView typeImage = dialogBinding.icon1;
        // Only the three listed symbol types set an icon; a blank or unknown type leaves the image
        // view with whatever the layout gave it.
        if (!AppUtils.isBlank(tradeBean.getSymbolType())) {
            switch (tradeBean.getSymbolType()) {
                case "forex":
                    typeImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.money));
                    break;
                case "stockindex":
                    typeImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.assect_icon_volatility));
                    break;
                case "commodities":
                    typeImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.assect_icon_gold));
                    break;
            }
        }

        // Blank asset names show "--" so the field never appears empty.
        TextView assetText = dialogBinding.label8;
        if (!AppUtils.isBlank(tradeBean.getAsset())) {
            assetText.setText(tradeBean.getAsset());
        } else {
            assetText.setText("--");
        }

        ImageView upOrDownImage = dialogBinding.icon2;
        // Direction "1" selects the up icon and "2" the down icon; any other value leaves the
        // image unchanged.
        if (AppUtils.stringEquals("1", tradeBean.getUpOrDown())) {
            upOrDownImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_icon_up));
        } else if (AppUtils.stringEquals("2", tradeBean.getUpOrDown())) {
            upOrDownImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_icon_down));
        }

        TextView bidFeeText = dialogBinding.label1;
        // Non-numeric bid fees show "--"; numeric ones are passed to divideToString with divisor
        // "100" and 2 places and shown after the money prefix.
        if (AppUtils.isNumeric(tradeBean.getBidFee())) {
            bidFeeText.setText(money + AppUtils.divideToString(tradeBean.getBidFee(), "100", 2));
        } else {
            bidFeeText.setText("--");
        }

        TextView openRateText = dialogBinding.label6;
        if (!AppUtils.isBlank(tradeBean.getOpenRate())) {
            openRateText.setText(tradeBean.getOpenRate());
        } else {
            openRateText.setText("--");
        }

        TextView openTimeText = dialogBinding.label7;
        // Only the last 8 characters are shown, so a value ending in "12:30:45" displays as
        // "12:30:45"; a blank value or one shorter than 8 characters shows "--".
        if (!AppUtils.isBlank(tradeBean.getOpenTime()) && tradeBean.getOpenTime().length() >= 8) {
            openTimeText.setText(tradeBean.getOpenTime().substring(tradeBean.getOpenTime().length() - 8));
        } else {
            openTimeText.setText("--");
        }

        TextView earningText = dialogBinding.label4;
        // Needs both the earning and the bid fee to be numeric; otherwise the field shows the
        // money prefix followed by "0".
        if (AppUtils.isNumeric(tradeBean.getEarning()) && AppUtils.isNumeric(tradeBean.getBidFee())) {
            double earnings = AppUtils.divideStrings(tradeBean.getBidFee(), "100", 2);
            double back = AppUtils.divideStrings(tradeBean.getEarning(), "100", 2);
            // earnings holds the scaled bid fee and back the scaled earning, and both must be
            // above zero; if either is zero or negative the field shows prefix plus "0", otherwise
            // their sum with trailing zeros stripped, for example 50.0 and 40.0 added together.
            if (earnings > 0 && back > 0) {
                earningText.setText(money + AppUtils.stripTrailingZeros(AppUtils.addToString(String.valueOf(earnings), String.valueOf(back))));
            } else {
                earningText.setText(money + "0");
            }
        } else {
            earningText.setText(money + "0");
        }

        // Blank close rates show "--", the same as the open rate.
        TextView closeRateText = dialogBinding.label2;
        if (!AppUtils.isBlank(tradeBean.getCloseRate())) {
            closeRateText.setText(tradeBean.getCloseRate());
        } else {
            closeRateText.setText("--");
        }

        TextView closeTimeText = dialogBinding.label3;
        // Uses the same last-8-characters rule as the open time, with "--" for blank or short
        // values.
        if (!AppUtils.isBlank(tradeBean.getCloseTime()) && tradeBean.getCloseTime().length() >= 8) {
            closeTimeText.setText(tradeBean.getCloseTime().substring(tradeBean.getCloseTime().length() - 8));
        } else {
            closeTimeText.setText("--");
        }

        TextView okText = dialogBinding.label5;
        // The OK view gets the confirm listener only if one was set before onActivityCreated ran.
        if (confirmListener != null) {
            okText.setOnClickListener(confirmListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(1, 0);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
