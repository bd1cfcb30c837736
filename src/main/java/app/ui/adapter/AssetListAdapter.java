/*
 * Shows asset entries in a recycler list. The adapter makes one holder per row, and the holder
 * inflates the row layout and looks up its five child views once. setData then fills those views
 * from an AssetListBean each time the row is bound. The type string picks the icon, the display
 * name goes in the right text, and the status decides between the odds text and the lock icon and
 * sets the text colour. Rows are reused, so setData rewrites or resets every view it touches.
 */
package app.ui.adapter;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.LayoutAssetsListItemBinding;
import app.util.AppUtils;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.AssetsListEntity;

public class AssetListAdapter extends RecyclerArrayAdapter<AssetsListEntity.Data.AssetListBean> {

    public AssetListAdapter(Context context) {
        super(context);
    }

    /**
     * Every row uses the same holder type, and viewType is ignored.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new AssetViewHolder(parent);
    }

    public class AssetViewHolder extends BaseViewHolder {
        public LayoutAssetsListItemBinding binding;

        /**
         * Before each lookup, missingId is set to the id about to be searched. If any view is
         * missing, the thrown exception names that view, and no later lookups run. The binding is
         * assigned only when all five views exist, and the row's root view is cast to
         * RelativeLayout.
         */
        public AssetViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_assets_list_item);

            View view = itemView;
            int missingId = R.id.asset_image_item;
            ImageView image = view.findViewById(R.id.asset_image_item);
            if (image != null) {
                missingId = R.id.asset_lock_item;
                ImageView lock = view.findViewById(R.id.asset_lock_item);
                if (lock != null) {
                    missingId = R.id.asset_odds_item;
                    TextView odds = view.findViewById(R.id.asset_odds_item);
                    if (odds != null) {
                        missingId = R.id.asset_right_ll;
                        LinearLayout rightLayout = view.findViewById(R.id.asset_right_ll);
                        if (rightLayout != null) {
                            missingId = R.id.asset_type_item;
                            TextView type = view.findViewById(R.id.asset_type_item);
                            if (type != null) {
                                binding = new LayoutAssetsListItemBinding((RelativeLayout) view, image, lock, odds, rightLayout, type);
                                return;
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void setData(Object data) {
            // The cast relies on the adapter holding only AssetListBean items, as its type
            // parameter declares.
            AssetsListEntity.Data.AssetListBean bean = (AssetsListEntity.Data.AssetListBean) data;

            ImageView leftIcon = binding.assetImageItem;
            ImageView rightIcon = binding.assetLockItem;
            TextView leftText = binding.assetOddsItem;
            TextView rightText = binding.assetTypeItem;

            //  symbolType	资产类型	forex      外汇
//                                  commodities   商品
//                                  stockindex    指数
            leftIcon.setImageDrawable(null);
            // The icon has just been cleared, so a blank or unrecognised type leaves the row with
            // no icon rather than one from a recycled row.
            if (!AppUtils.isBlank(bean.getSymbolType())) {
                switch (bean.getSymbolType()) {
                    case "forex":
                        leftIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.money));
                        break;
                    case "commodities":
                        leftIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.assect_icon_gold));
                        break;
                    case "stockindex":
                        leftIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.assect_icon_volatility));
                        break;
                    // The string switch is case sensitive, so "Forex" or any other value ends here
                    // and keeps the cleared icon.
                    default:
                        break;

                }
            }


            //  displayName	资产展示名称
            if (!AppUtils.isBlank(bean.getDisplayName())) {
                rightText.setText(bean.getDisplayName());
            } else {
                // A blank name is written as an empty string, so a reused row does not keep the
                // previous asset's name.
                rightText.setText("");
            }

            //  status	资产状态
            if (bean.getStatus() == 1) {
                // Status 1 shows the odds text, hides the lock and uses the white colour. Every
                // other status value, including 0 and negatives, takes the else branch.
                leftText.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.GONE);
                rightText.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));

                //  displayOdds	展示赔率
                if (!AppUtils.isBlank(bean.getDisplayOdds())) {
                    leftText.setText(bean.getDisplayOdds());
                } else {
                    leftText.setText("");
                }

            } else {
                // The odds text is only hidden here, not cleared. It keeps its old value until the
                // row is bound with status 1 again, which always rewrites it.
                leftText.setVisibility(View.GONE);
                rightIcon.setVisibility(View.VISIBLE);
                rightText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            }
        }
    }
}
