/*
 * Lists deposit and withdrawal orders, each row showing an amount, a status and a time, with
 * titles that depend on the order type. The adapter makes an OrderSelectViewHolder per row. Its
 * constructor resolves five text views once into a FiveTextBinding, and setData writes one
 * OrderSelectEntity into them. The type string picks the amount and time titles, the money string
 * is turned into display text through AppUtils, and the status code picks both the status label
 * and its color.
 */
package app.ui.adapter;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import app.ui.binding.FiveTextBinding;
import app.util.AppUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.OrderSelectEntity;

public class OrderSelectAdapter extends RecyclerArrayAdapter<OrderSelectEntity> {

    public OrderSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderSelectViewHolder(parent);
    }

    public class OrderSelectViewHolder extends BaseViewHolder {

        public FiveTextBinding binding;

        /**
         * Each lookup first records its id, so when a view is missing the exception names that
         * view rather than an earlier one. For example, a missing order_time makes the message use
         * order_time's resource name. The root view must be a LinearLayout for the binding cast.
         */
        public OrderSelectViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.layout_order_select_item);
            View view = itemView;
            int id = R.id.order_amount;
            TextView firstText = (TextView) view.findViewById(R.id.order_amount);
            if (firstText != null) {
                id = R.id.order_amount_title;
                TextView secondText = (TextView) view.findViewById(R.id.order_amount_title);
                if (secondText != null) {
                    id = R.id.order_status;
                    TextView thirdText = (TextView) view.findViewById(R.id.order_status);
                    if (thirdText != null) {
                        id = R.id.order_time;
                        TextView fourthText = (TextView) view.findViewById(R.id.order_time);
                        if (fourthText != null) {
                            id = R.id.order_time_title;
                            TextView fifthText = (TextView) view.findViewById(R.id.order_time_title);
                            if (fifthText != null) {
                                binding = new FiveTextBinding((LinearLayout) view, firstText, secondText,
                                        thirdText, fourthText, fifthText);
                                return;
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void setData(Object data) {
            OrderSelectEntity entity = (OrderSelectEntity)data;
            FiveTextBinding viewBind = binding;
            // 金额
            TextView amount = viewBind.keyOne;
            TextView amountTitle = viewBind.valueOne;
            // 状态
            TextView status = viewBind.keyTwo;
            // 时间
            TextView time = viewBind.valueTwo;
            TextView timeTitle = viewBind.keyThree;
            // 根据订单类型更新ui信息
            if (AppUtils.stringEquals(entity.getType(),
                    "deposit_order")) {
                amountTitle.setText(getContext().
                        getResources().getString(R.string.transaction_deposit_amount));
                timeTitle.setText(getContext().
                        getResources().getString(R.string.transaction_deposit_time));
            } else if (AppUtils.stringEquals(entity.getType(),
                    "withdraw_order")) {
                amountTitle.setText(getContext().
                        getResources().getString(R.string.transaction_withdraw_amount));
                timeTitle.setText(getContext().
                        getResources().getString(R.string.transaction_withdraw_time));
            }
            // 金额
            if (!app.util.AppUtils.isBlank(entity.getMoney())) {
                amount.setText(app.util.AppUtils.stripTrailingZeros(
                        app.util.AppUtils.divideToString(entity.getMoney(), "100", 2)));
            } else {
                amount.setText("--");
            }
            // 时间
            if (!app.util.AppUtils.isBlank(entity.getTime())) {
                time.setText(entity.getTime());
            } else {
                time.setText("--");
            }
            // 状态
            if (AppUtils.stringEquals("1", entity.getStatus())) {
                status.setText(getContext().getResources().getString(R.string.common_success));
                status.setTextColor(getContext().getResources().getColor(R.color.color_4BD416));
            } else if (AppUtils.stringEquals("2", entity.getStatus())) {
                status.setText(getContext().getResources().getString(R.string.common_fail));
                status.setTextColor(getContext().getResources().getColor(R.color.color_FF4A4A));
            } else {
                status.setText(getContext().getResources().getString(R.string.common_pending));
                status.setTextColor(getContext().getResources().getColor(R.color.color_btn_blue));
            }
        }
    }
}
