/*
 * Binds bonus detail rows. The holder inflates the row layout, finds its four text views and wraps
 * them in a FourTextBinding. setData then writes the date, account, deposit sum and bonus from a
 * PullNewDetailsBean into those views. Blank text fields and non-numeric amounts all show "--", so
 * a reused row never keeps stale text. A numeric amount is shown as "+ ", then the currency
 * string, then the value with trailing zeros stripped.
 */
package app.ui.adapter;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.FourTextBinding;
import app.util.AppUtils;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.BonusDetailsEntity;

public class BonusDetailsAdapter extends RecyclerArrayAdapter<BonusDetailsEntity.Data.PullNewDetailsBean> {
    public BonusDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BonusDetailsViewHolder(parent);
    }

    public class BonusDetailsViewHolder extends BaseViewHolder {
        public FourTextBinding binding;

        /**
         * Lookups run in a fixed order and stop at the first missing view, whose id missingId then
         * holds for the exception message. The row root is cast to LinearLayout.
         */
        public BonusDetailsViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_bonus_details_item);
            View view = itemView;
            int missingId = R.id.bonus_details_item_deposit;
            TextView deposit = view.findViewById(R.id.bonus_details_item_deposit);
            if (deposit != null) {
                missingId = R.id.bonus_details_item_expected_reward;
                TextView reward = view.findViewById(R.id.bonus_details_item_expected_reward);
                if (reward != null) {
                    missingId = R.id.bonus_details_item_time;
                    TextView time = view.findViewById(R.id.bonus_details_item_time);
                    if (time != null) {
                        missingId = R.id.bonus_details_item_user;
                        TextView user = view.findViewById(R.id.bonus_details_item_user);
                        if (user != null) {
                            binding = new FourTextBinding((LinearLayout) view, deposit, reward, time, user);
                            return;
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void setData(Object data) {
            BonusDetailsEntity.Data.PullNewDetailsBean bean = (BonusDetailsEntity.Data.PullNewDetailsBean) data;

            // The binding's field names do not describe these views. Following the constructor's
            // argument order, keyOne holds the deposit view, valueOne the reward, keyTwo the time
            // and valueTwo the user.
            TextView deposit = binding.keyOne;
            TextView bonus = binding.valueOne;
            TextView time = binding.keyTwo;
            TextView user = binding.valueTwo;
            // The currency string is read once per bind and used as the prefix of both amounts.
            String currency = getContext().getResources().getString(R.string.common_money);

            if (!AppUtils.isBlank(bean.getDate())) {
                time.setText(bean.getDate());
            } else {
                time.setText("--");
            }

            if (!AppUtils.isBlank(bean.getAccount())) {
                user.setText(bean.getAccount());
            } else {
                user.setText("--");
            }

            // Here the sum is shown as given, with only trailing zeros stripped. Unlike the bonus
            // record rows, there is no division by 100.
            if (AppUtils.isNumeric(bean.getSum())) {

                deposit.setText(new StringBuilder().append("+ ").append(currency)
                        .append(AppUtils.stripTrailingZeros(bean.getSum()))
                        .toString());
            } else {
                deposit.setText("--");
            }

            // The bonus follows the same rule as the deposit, so either amount can show "--" on
            // its own.
            if (AppUtils.isNumeric(bean.getBonus())) {

                bonus.setText(new StringBuilder().append("+ ").append(currency)
                        .append(AppUtils.stripTrailingZeros(bean.getBonus()))
                        .toString());
            } else {
                bonus.setText("--");
            }
        }
    }
}
