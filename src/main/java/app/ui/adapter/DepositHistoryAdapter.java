/*
 * Shows a deposit history list. The adapter creates a holder per row, whose constructor resolves
 * six text views into a SixTextBinding, and setData formats one DepositListBean into them. Amounts
 * arrive in cents and are shown in whole units with trailing zeros dropped. Timestamps are split
 * into date and time parts, and the status code picks both a label and a colour. A blank or
 * too-short field shows "--".
 */
package app.ui.adapter;

import app.ui.binding.SixTextBinding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.DepositHistoryEntity;

import app.util.AppUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class DepositHistoryAdapter extends RecyclerArrayAdapter<DepositHistoryEntity.Data.DepositListBean> {

    public DepositHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepositHistoryHolder(parent);
    }

    public class DepositHistoryHolder extends BaseViewHolder {
        public SixTextBinding binding;

        /**
         * Fails fast if any of the six views is absent. missingId is updated before each lookup,
         * so the exception names the first view not found. The layout root must be a LinearLayout
         * for the cast to succeed.
         */
        public DepositHistoryHolder(ViewGroup parent) {
            super(parent, R.layout.layout_deposit_history_item);
            View root = itemView;
            // id of the first view that could not be found, used in the error below
            int missingId = R.id.deposit_amount;
            TextView amount = (TextView) root.findViewById(R.id.deposit_amount);
            if (amount != null) {
                missingId = R.id.deposit_create_time;
                TextView createTime = (TextView) root.findViewById(R.id.deposit_create_time);
                if (createTime != null) {
                    missingId = R.id.deposit_deposit_time;
                    TextView depositTime = (TextView) root.findViewById(R.id.deposit_deposit_time);
                    if (depositTime != null) {
                        missingId = R.id.deposit_received_amount;
                        TextView receivedAmount = (TextView) root.findViewById(R.id.deposit_received_amount);
                        if (receivedAmount != null) {
                            missingId = R.id.deposit_received_time;
                            TextView receivedTime = (TextView) root.findViewById(R.id.deposit_received_time);
                            if (receivedTime != null) {
                                missingId = R.id.deposit_status;
                                TextView status = (TextView) root.findViewById(R.id.deposit_status);
                                if (status != null) {
                                    binding = new SixTextBinding((LinearLayout) root, amount, createTime, depositTime,
                                            receivedAmount, receivedTime, status);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void setData(Object item) {
            // The cast holds because the adapter is typed to DepositListBean, so every item it
            // binds is one.
            DepositHistoryEntity.Data.DepositListBean data = (DepositHistoryEntity.Data.DepositListBean) item;
            //存款金额 分转元
            TextView depositAmount = binding.keyOne;
            // Cents to units: the value is divided by 100 at two decimals and trailing zeros are
            // then stripped, so 12350 becomes 123.50 before stripping.
            if (!AppUtils.isBlank(data.getMoney())) {
                String money = AppUtils.divideToString(data.getMoney(), "100", 2);
                money = AppUtils.stripTrailingZeros(money);
                depositAmount.setText(money);
            } else {
                depositAmount.setText("--");
            }
            //到账金额 分转元
            TextView depositReceivedAmount = binding.valueTwo;
            // The received amount uses the same cents-to-units conversion and the same "--"
            // fallback as the deposit amount.
            if (!AppUtils.isBlank(data.getToMoney())) {
                String toMoney = AppUtils.divideToString(data.getToMoney(), "100", 2);
                toMoney = AppUtils.stripTrailingZeros(toMoney);
                depositReceivedAmount.setText(toMoney);
            } else {
                depositReceivedAmount.setText("--");
            }
            //创建日期,存款时间
            TextView depositCreateTime = binding.valueOne;
            TextView depositDepositTime = binding.keyTwo;
            // Requires more than 12 characters so both substrings exist. For a "yyyy-MM-dd
            // HH:mm:ss" value, the first 10 characters are the date and everything from index 11,
            // after the separator, is the time. Both views fall back to "--" together.
            if (!AppUtils.isBlank(data.getApplyTime()) && data.getApplyTime().length() > 12) {
                depositCreateTime.setText(data.getApplyTime().substring(0, 10));
                depositDepositTime.setText(data.getApplyTime().substring(11));
            } else {
                depositCreateTime.setText("--");
                depositDepositTime.setText("--");
            }
            //到账时间
            TextView depositReceivedTime = binding.keyThree;
            // Only the time part of the received timestamp is shown, taken from index 11 under the
            // same length check.
            if (!AppUtils.isBlank(data.getToTime()) && data.getToTime().length() > 12) {
                depositReceivedTime.setText(data.getToTime().substring(11));
            } else {
                depositReceivedTime.setText("--");
            }
            //状态
            TextView depositStatus = binding.valueThree;
            // Status "1" is success in green, "2" is failure in red, and any other value is shown
            // as pending in blue.
            if (AppUtils.stringEquals("1", data.getStatus())) {
                depositStatus.setText(getContext().getResources().getString(R.string.common_success));
                depositStatus.setTextColor(getContext().getResources().getColor(R.color.color_4BD416));
            } else if (AppUtils.stringEquals("2", data.getStatus())) {
                depositStatus.setText(getContext().getResources().getString(R.string.common_fail));
                depositStatus.setTextColor(getContext().getResources().getColor(R.color.color_FF4A4A));
            } else {
                depositStatus.setText(getContext().getResources().getString(R.string.common_pending));
                depositStatus.setTextColor(getContext().getResources().getColor(R.color.color_btn_blue));
            }


        }
    }
}
