/*
 * Binds bonus record rows. The holder finds three text views in the row layout and keeps them in a
 * ThreeTextBinding. setData fills the remark, creation date and amount from a RecordListBean, and
 * shows "--" for blank text. The amount is divided by 100 to two decimal places, its trailing
 * zeros are stripped, and it is shown after "+ " and the currency string.
 */
package app.ui.adapter;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.ThreeTextBinding;
import app.util.AppUtils;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.BonusRecordEntity;

public class BonusRecordAdapter extends RecyclerArrayAdapter<BonusRecordEntity.Data.RecordListBean> {

    public BonusRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BonusRecordViewHolder(parent);
    }

    public class BonusRecordViewHolder extends BaseViewHolder {
        public ThreeTextBinding binding;

        /**
         * Views are looked up in the order amount, name, time. The first one not found ends the
         * search, and its resource name goes into the exception.
         */
        public BonusRecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_bonus_record_item);
            View view = itemView;
            int missingId = R.id.bonus_record_amount;
            TextView amount = view.findViewById(R.id.bonus_record_amount);
            if (amount != null) {
                missingId = R.id.bonus_record_name;
                TextView name = view.findViewById(R.id.bonus_record_name);
                if (name != null) {
                    missingId = R.id.bonus_record_time;
                    TextView time = view.findViewById(R.id.bonus_record_time);
                    if (time != null) {
                        // The root must be a RelativeLayout. setData reads bonusRecordAmount,
                        // bonusRecordName and bonusRecordTime.
                        binding = new ThreeTextBinding((RelativeLayout) view, amount, name, time);
                        return;
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void setData(Object data) {
            BonusRecordEntity.Data.RecordListBean bean = (BonusRecordEntity.Data.RecordListBean) data;

            TextView money = binding.bonusRecordAmount;
            TextView name = binding.bonusRecordName;
            TextView time = binding.bonusRecordTime;
            // The currency is fetched on each bind and used only when the amount is numeric.
            String currency = getContext().getResources().getString(R.string.common_money);

            if (!AppUtils.isBlank(bean.getRemark())) {
                name.setText(bean.getRemark());
            } else {
                name.setText("--");
            }

            if (!AppUtils.isBlank(bean.getCreateDate())) {
                time.setText(bean.getCreateDate());
            } else {
                time.setText("--");
            }

            // For example, "1250" divided by "100" at two decimal places is 12.50, which then has
            // its trailing zeros stripped before display.
            if (AppUtils.isNumeric(bean.getMoney())) {
                //元（除100）
                String str = AppUtils.divideToString(bean.getMoney(), "100", 2);
                str = AppUtils.stripTrailingZeros(str);

                money.setText(new StringBuilder().append("+ ").append(currency)
                        .append(str)
                        .toString());
            } else {
                // A non-numeric or missing money value shows "--" rather than a zero amount.
                money.setText("--");
            }
        }
    }
}
