/*
 * Shows the asset list and returns the user's pick. onCreate inflates activity_asset_list by hand
 * and checks that the recycler and header views exist. It wires the back button, the title and an
 * EasyRecyclerView with empty, error and progress views. It then shows progress and requests
 * assets through LuckApi.getAssets. The reply reaches handleResult, which fills the adapter or
 * shows the empty view, while handleEvent shows the error view. Item clicks go to
 * AssetItemClickListener, and AssetSelection.select sets RESULT_OK with the chosen bean under the
 * extra key bean.
 */
package com.bririno.brinovan.ui.activity;

import app.ui.fragment.BaseActivity;
import app.ui.binding.HeaderBinding;
import app.ui.binding.ListViews;
import app.net.api.LuckApi;
import app.ui.adapter.AssetListAdapter;
import app.ui.listener.AssetItemClickListener;
import app.ui.listener.AssetRefreshListener;
import app.ui.listener.BackClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.AssetsListEntity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.Map;

/**
 * 资产列表
 */
public class AssetListActivity extends BaseActivity {
    public ListViews binding;
    public EasyRecyclerView recyclerView;
    public AssetListAdapter adapter;
    public final AssetSelection assetSelection = new AssetSelection();

    /**
     * Hands the picked asset back to the screen that opened the list (TradeFragment), as extra "bean".
     */
    public class AssetSelection {
        /**
         * Does not call finish, so the result is delivered only when this activity closes by
         * another path; a later call replaces the earlier result.
         */
        public void select(AssetsListEntity.Data.AssetListBean bean) {
            setResult(RESULT_OK, new Intent().putExtra("bean", bean));
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_asset_list, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.assets_list_ercv;
        EasyRecyclerView listView = view.findViewById(R.id.assets_list_ercv);
        if (listView != null) {
            // missingId moves ahead before each lookup so the exception below names the first view
            // not found; with the recycler present but no header, it reports view_header.
            missingId = R.id.view_header;
            View headerView = view.findViewById(R.id.view_header);
            if (headerView != null) {
                HeaderBinding headerBinding = HeaderBinding.bind(headerView);
                // Casts the inflated root on the assumption that it is a LinearLayout; any other
                // root type throws ClassCastException here.
                LinearLayout root = (LinearLayout) view;
                binding = new ListViews(root, listView, headerBinding);
                setContentView(root);
                HeaderBinding footer = binding.footer;
                LinearLayout backButton = footer.layout;
                TextView titleText = footer.titleText;
                recyclerView = binding.recycler;
                backButton.setOnClickListener(new BackClickListener(this));
                titleText.setText(getResources().getString(R.string.assets));

                adapter = new AssetListAdapter(this);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
                recyclerView.setEmptyView(R.layout.view_empty);
                recyclerView.setErrorView(R.layout.view_error);
                recyclerView.setProgressView(R.layout.view_progress);
                recyclerView.setRefreshListener(new AssetRefreshListener(this));
                // The progress view stays until handleResult or handleEvent swaps it for rows, the
                // empty view or the error view.
                recyclerView.showProgress();
                // The answer comes back through handleResult on success or handleEvent on failure.
                LuckApi.getAssets(this, "");
                adapter.setOnItemClickListener(new AssetItemClickListener(this));
                return;
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns missingId into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public <T> void handleResult(T record, String apiUrl, Map<String, Object> param) {
        // Records of any other type are ignored and leave the list state as it is.
        if (record instanceof AssetsListEntity) {
            try {
                AssetsListEntity entity = (AssetsListEntity) record;
                AssetsListEntity.Data data = entity.getData();
                // Null data, a null list or zero items all lead to the empty view; an asset list
                // of size 0 shows view_empty.
                if (data == null || data.getAssetList() == null || data.getAssetList().size() <= 0) {
                    recyclerView.showEmpty();
                } else {
                    // Drops old rows before adding, so a refresh replaces the list instead of
                    // appending to it.
                    adapter.clear();
                    adapter.removeAll();
                    adapter.addAll(data.getAssetList());
                    recyclerView.getRecyclerView().requestLayout();
                }
            } catch (Exception e) {
                // Any exception from the getters or the adapter switches to the error view instead
                // of crashing the screen.
                e.printStackTrace();
                recyclerView.showError();
            }
        }
    }

    @Override
    public void handleEvent(String code, String message, Map<String, Object> param) {
        // Every failure event shows the error view, whatever its code or message.
        recyclerView.showError();
    }
}
