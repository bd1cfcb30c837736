package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** An asset row (layout_assets_list_item). */
public final class LayoutAssetsListItemBinding {
    @NonNull
    public final ImageView assetImageItem;

    @NonNull
    public final ImageView assetLockItem;

    @NonNull
    public final TextView assetOddsItem;

    @NonNull
    public final TextView assetTypeItem;

    /**
     * root and assetRightLl are accepted but not stored, so only the two icons and the odds and type
     * texts can be reached. assetRightLl sits between assetOddsItem and assetTypeItem.
     */
    public LayoutAssetsListItemBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView assetImageItem,
            @NonNull ImageView assetLockItem,
            @NonNull TextView assetOddsItem,
            @NonNull LinearLayout assetRightLl,
            @NonNull TextView assetTypeItem
    ) {
        this.assetImageItem = assetImageItem;
        this.assetLockItem = assetLockItem;
        this.assetOddsItem = assetOddsItem;
        this.assetTypeItem = assetTypeItem;
    }

}
