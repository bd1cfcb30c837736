/*
 * Binds withdrawal records into list rows. Each row's holder looks up seven TextViews once and
 * keeps them in a SevenTextBinding, and setData fills them from one WithdrawListBean on every
 * bind. Amounts go through AppUtils.divideToString, the apply and arrival timestamps are split
 * into parts, and the status code picks the label, its color and whether a failure reason is
 * shown. Missing values show "--".
 */
package app.ui.adapter;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import app.ui.binding.SevenTextBinding;
import app.util.AppUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.WithdrawHistoryEntity;

/**
 * 提现历史适配器
 *
 */

public class WithdrawHistoryAdapter extends RecyclerArrayAdapter<WithdrawHistoryEntity.Data.WithdrawListBean> {

    public WithdrawHistoryAdapter(Context context) {
        super(context);
    }

    /**
     * Every viewType gets the same holder and row layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WithdrawHistoryViewHolder(parent);
    }

    public class WithdrawHistoryViewHolder extends BaseViewHolder {

        public SevenTextBinding binding;

        public WithdrawHistoryViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_withdraw_history_item);
            View view = itemView;
            // 逐个查找子控件，缺失时报出对应的资源名
            int id = R.id.withdraw_amount;
            // id is set before each lookup, so the exception below reports the first view missing
            // from layout_withdraw_history_item.
            TextView withdrawAmount = (TextView) view.findViewById(R.id.withdraw_amount);
            if (withdrawAmount != null) {
                id = R.id.withdraw_default_reason;
                TextView defaultReason = (TextView) view.findViewById(R.id.withdraw_default_reason);
                if (defaultReason != null) {
                    id = R.id.withdraw_deposit_time;
                    TextView depositTime = (TextView) view.findViewById(R.id.withdraw_deposit_time);
                    if (depositTime != null) {
                        id = R.id.withdraw_received_amount;
                        TextView receivedAmount = (TextView) view.findViewById(R.id.withdraw_received_amount);
                        if (receivedAmount != null) {
                            id = R.id.withdraw_received_time;
                            TextView receivedTime = (TextView) view.findViewById(R.id.withdraw_received_time);
                            if (receivedTime != null) {
                                id = R.id.withdraw_status;
                                TextView status = (TextView) view.findViewById(R.id.withdraw_status);
                                if (status != null) {
                                    id = R.id.withdraw_time;
                                    TextView withdrawTime = (TextView) view.findViewById(R.id.withdraw_time);
                                    if (withdrawTime != null) {
                                        // The item root is cast to LinearLayout, and setData
                                        // reaches every view only through this binding.
                                        binding = new SevenTextBinding((LinearLayout) view, withdrawAmount, defaultReason,
                                                depositTime, receivedAmount, receivedTime, status, withdrawTime);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void setData(Object o) {
            // The cast expects the adapter to hold only WithdrawListBean items, as its type
            // parameter declares.
            final WithdrawHistoryEntity.Data.WithdrawListBean item = (WithdrawHistoryEntity.Data.WithdrawListBean)o;
            /**
             * 提现金额
             */
            TextView withdrawAmount = binding.textA;
            if(!AppUtils.isBlank(item.getMoney())){
                // The raw money string is passed to divideToString with divisor "100" and scale 2,
                // then through stripTrailingZeros.
                withdrawAmount.setText(AppUtils.stripTrailingZeros(AppUtils.divideToString(item.getMoney(), "100", 2)));
            } else {
                withdrawAmount.setText("--");
            }

            /**
             * 到账金额
             */
            TextView receivedAmount = binding.textD;
            if(!AppUtils.isBlank(item.getToMoney())){
                receivedAmount.setText(AppUtils.stripTrailingZeros(AppUtils.divideToString(item.getToMoney(), "100", 2)));
            } else {
                receivedAmount.setText("--");
            }

            /**
             * 申请时间
             */
            TextView withdrawTimeDate = binding.textG;
            TextView withdrawTimeText = binding.textC;
            // A timestamp longer than 12 characters is split. Characters 0 to 9 go to textG and
            // everything from index 11 goes to textC, so the character at index 10 is dropped.
            // Shorter or blank values show "--" in both views.
            if(!AppUtils.isBlank(item.getApplyTime()) && item.getApplyTime().length() > 12){
                withdrawTimeDate.setText(item.getApplyTime().substring(0,10));
                withdrawTimeText.setText(item.getApplyTime().substring(11));
            } else {
                withdrawTimeDate.setText("--");
                withdrawTimeText.setText("--");
            }

            /**
             * 到账时间
             */
            TextView depositTime = binding.textE;
            // The arrival time follows the same length rule, and only the part from index 11 on is
            // shown.
            if(!AppUtils.isBlank(item.getToTime()) && item.getToTime().length() > 12){
                depositTime.setText(item.getToTime().substring(11));
            } else {
                depositTime.setText("--");
            }

            TextView statusText = binding.textF;
            TextView defaultReason = binding.textB;

            // Status "1" means success in green and "2" means failure in red. Any other value,
            // including blank, shows pending in blue.
            if(AppUtils.stringEquals("1", item.getStatus())){
                statusText.setText(getContext().getResources().getString(R.string.common_success));
                statusText.setTextColor(getContext().getResources().getColor(R.color.color_4BD416));
            } else if(AppUtils.stringEquals("2", item.getStatus())){
                statusText.setText(getContext().getResources().getString(R.string.common_fail));
                statusText.setTextColor(getContext().getResources().getColor(R.color.color_FF4A4A));
                // For failures poutMsg takes precedence over remark. Showing either one returns
                // early, so the reason stays visible.
                if(!AppUtils.isBlank(item.getPoutMsg())){
                    defaultReason.setVisibility(View.VISIBLE);
                    defaultReason.setText(item.getPoutMsg());
                    defaultReason.setTextColor(getContext().getResources().getColor(R.color.color_FF4A4A));
                    return;
                }

                if(!AppUtils.isBlank(item.getRemark())){
                    defaultReason.setVisibility(View.VISIBLE);
                    defaultReason.setText(item.getRemark());
                    defaultReason.setTextColor(getContext().getResources().getColor(R.color.color_FF4A4A));
                    return;
                }

            } else {
                statusText.setText(getContext().getResources().getString(R.string.common_pending));
                statusText.setTextColor(getContext().getResources().getColor(R.color.color_btn_blue));
            }

            // Rows are recycled, so a reason left visible by an earlier failed item is hidden here
            // whenever no reason applies. That includes failures where both messages are blank.
            defaultReason.setVisibility(View.GONE);

        }
    }

}
