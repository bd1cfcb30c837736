/*
 * Handles a tap on an asset row. If the 500 ms click guard passes, it takes the bean at the tapped
 * position from the activity's adapter, passes it to assetSelection, and then closes the screen
 * through onBackPressed.
 */
package app.ui.listener;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import app.util.AppUtils;

import com.bririno.brinovan.entity.AssetsListEntity;
import com.bririno.brinovan.ui.activity.AssetListActivity;

public final class AssetItemClickListener implements RecyclerArrayAdapter.OnItemClickListener {

    public final AssetListActivity activity;

    public AssetItemClickListener(AssetListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        if (AppUtils.notClickedWithin500ms()) {
            AssetsListEntity.Data.AssetListBean bean =
                    (AssetsListEntity.Data.AssetListBean) activity.adapter.getAllData().get(position);
            // hand the picked asset back and close the list
            activity.assetSelection.select(bean);
            activity.onBackPressed();
        }
    }
}
