/*
 * Binds a list of deposit amount choices to rows of a recycler list. The adapter creates one
 * holder per row. The holder's constructor looks up the row's three views once and wraps them in
 * an IconTitleBinding, and setData later fills them from a DepositAmountEntity. Each row shows the
 * amount after the currency label, an optional reward line and a selection mark driven by the
 * entity's select flag.
 */
package app.ui.adapter;

import app.ui.binding.IconTitleBinding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.DepositAmountEntity;

import app.util.AppUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class DepositAmountAdapter extends RecyclerArrayAdapter<DepositAmountEntity> {

    public DepositAmountAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepositAmountHolder(parent);
    }

    public class DepositAmountHolder extends BaseViewHolder {
        public IconTitleBinding binding;

        /**
         * Fails fast when the inflated layout lacks any of the three views. Each lookup first
         * records its id in missingId, so the exception names the first view not found. The root
         * is cast to RelativeLayout, so the layout's root must be one or the cast throws.
         */
        public DepositAmountHolder(ViewGroup parent) {
            super(parent, R.layout.layout_deposit_amount_item);
            View root = itemView;
            // id of the first view that could not be found, used in the error below
            int missingId = R.id.deposit_amount;
            TextView amount = (TextView) root.findViewById(R.id.deposit_amount);
            if (amount != null) {
                missingId = R.id.deposit_amount_img;
                ImageView amountImg = (ImageView) root.findViewById(R.id.deposit_amount_img);
                if (amountImg != null) {
                    missingId = R.id.deposit_reward;
                    TextView reward = (TextView) root.findViewById(R.id.deposit_reward);
                    if (reward != null) {
                        binding = new IconTitleBinding((RelativeLayout) root, amount, amountImg, reward);
                        return;
                    }
                }
            }
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void setData(Object item) {
            DepositAmountEntity data = (DepositAmountEntity) item;
            //存款金额
            TextView amount = binding.headerText;
            //选中标记
            ImageView amountImg = binding.headerIcon;
            //优惠金额
            TextView reward = binding.headerHint;
            String money = getContext().getResources().getString(R.string.common_money);
            // A blank amount leaves the text empty rather than showing the currency label alone.
            // Otherwise a space separates label and value, so an amount of 100 shows as the label,
            // a space, then 100.
            String amountTxt = !AppUtils.isBlank(data.getAmount()) ? money + " " + data.getAmount() : "";
            amount.setText(amountTxt);
            if (!AppUtils.isBlank(data.getReward())) {
                reward.setVisibility(View.VISIBLE);
                // Unlike the amount, no space goes between label and reward value, and the whole
                // reward line is hidden when the reward is blank.
                String rewardTxt = "+ " + money + data.getReward();
                reward.setText(rewardTxt);
            } else {
                reward.setVisibility(View.GONE);
            }
            // The selection mark is shown only for the entry flagged as selected and removed from
            // layout otherwise.
            if (data.isSelect()){
                amountImg.setVisibility(View.VISIBLE);
            }else {
                amountImg.setVisibility(View.GONE);
            }
        }

    }
}
