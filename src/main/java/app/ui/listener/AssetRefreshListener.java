/*
 * On a swipe to refresh, shows the list's progress state and asks LuckApi to load the assets for
 * the activity again, with an empty string as the second argument.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net.api.LuckApi;

import com.bririno.brinovan.ui.activity.AssetListActivity;

public final class AssetRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final AssetListActivity activity;

    public AssetRefreshListener(AssetListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.recyclerView.showProgress();
        LuckApi.getAssets(activity, "");
    }
}
