/*
 * Closes the asset list screen when the bound view is clicked, through the activity's
 * onBackPressed, the same handler the system back button calls.
 */
package app.ui.listener;

import android.view.View;

import app.util.AppUtils;

import com.bririno.brinovan.ui.activity.AssetListActivity;

public final class BackClickListener implements View.OnClickListener {

    public final AssetListActivity activity;

    public BackClickListener(AssetListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back is pressed only when AppUtils.notClickedWithin500ms accepts this click.
        if (AppUtils.notClickedWithin500ms()) {
            activity.onBackPressed();
        }
    }
}
