/*
 * Pages of records are requested through LuckApi.getRebateRecord, always with the action
 * "get_bonus_record" and a map carrying "pageNum" and "removeAll". The first load and
 * pull-to-refresh both ask for page 1 with removeAll true, and load-more increments pageNum before
 * asking for the next page. handleResult expects removeAll in its tag and uses it to decide
 * between replacing the list and appending to it. The EasyRecyclerView switches among progress,
 * empty and error views as these calls start and finish.
 */
package com.bririno.brinovan.ui.activity;

import app.net.api.LuckApi;
import app.ui.adapter.BonusRecordAdapter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import app.ui.binding.HeaderBinding;
import app.ui.binding.RecyclerHolder;
import app.ui.fragment.BaseActivity;
import app.util.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.BonusRecordEntity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of bonus records with pull-to-refresh and load-more. Results arrive in handleResult and
 * failures in handleEvent.
 */
public class BonusRecordActivity extends BaseActivity {

    public RecyclerHolder binding;
    public BonusRecordAdapter adapter;
    /**
     * Kept as a field because the refresh listener and both result handlers switch its state
     * views.
     */
    public EasyRecyclerView recyclerView;
    /**
     * Page to request next. The field starts at 1 for the first load, refresh resets it to 1, and
     * load-more advances it by one.
     */
    public int pageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_bonus_record, null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.bonus_record_erv;
        // The same lookup chain as in other screens: missingId is updated before each lookup so
        // the exception names the view that was absent.
        EasyRecyclerView recycler = (EasyRecyclerView) root.findViewById(R.id.bonus_record_erv);
        if (recycler != null) {
            missingId = R.id.view_header;
            View headerView = root.findViewById(R.id.view_header);
            if (headerView != null) {
                HeaderBinding headerBinding = HeaderBinding.bind(headerView);
                LinearLayout rootLayout = (LinearLayout) root;
                binding = new RecyclerHolder(rootLayout, recycler, headerBinding);
                setContentView(rootLayout);

                final HeaderBinding header = binding.extra;
                final TextView title = header.titleText;
                final LinearLayout layout = header.layout;
                recyclerView = binding.recycler;
                adapter = new BonusRecordAdapter(this);

                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
                // The layouts set here are the ones that the later showEmpty, showError and
                // showProgress calls switch to.
                recyclerView.setEmptyView(R.layout.view_empty);
                recyclerView.setErrorView(R.layout.view_error);
                recyclerView.setProgressView(R.layout.view_progress);
                //标题
                title.setText(getResources().getString(R.string.activity_bonus_record));
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                //下拉刷新
                recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Resets paging so that after a refresh the next load-more asks for page
                        // 2.
                        pageNum = 1;
                        recyclerView.showProgress();
                        Map<String, Object> params = new HashMap<>();
                        params.put("pageNum", pageNum);
                        // handleResult reads "removeAll" back from the tag. When true, the new page
                        // replaces the list instead of being appended.
                        params.put("removeAll", true);
                        // The action string must match the check in handleResult, or the response
                        // is ignored.
                        LuckApi.getRebateRecord(BonusRecordActivity.this, params, "get_bonus_record");
                    }
                });
                //上拉加载更多
                adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Example: after pages 1 and 2 are loaded, pageNum is 2, so this requests
                        // page 3 with removeAll false and the rows are appended.
                        pageNum++;
                        Map<String, Object> params = new HashMap<>();
                        params.put("pageNum", pageNum);
                        params.put("removeAll", false);
                        LuckApi.getRebateRecord(BonusRecordActivity.this, params, "get_bonus_record");
                    }
                });
                //刷新
                recyclerView.showProgress();
                Map<String, Object> params = new HashMap<>();
                params.put("pageNum", pageNum);
                params.put("removeAll", true);
                LuckApi.getRebateRecord(this, params, "get_bonus_record");
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public <T> void handleResult(T data, String action, Map<String, Object> tag) {
        // Results for other actions fall through without touching the list.
        if (AppUtils.stringEquals(action, "get_bonus_record")) {
            try {
                if (data instanceof BonusRecordEntity) {
                    BonusRecordEntity entity = (BonusRecordEntity) data;
                    BonusRecordEntity.Data item = entity.getData();
                    // Unboxed straight from the tag, so a missing or null value throws
                    // NullPointerException, which the catch below turns into the error view.
                    boolean removeAll = (boolean) tag.get("removeAll");
                    if (removeAll) {
                        adapter.clear();
                        adapter.removeAll();
                    }
                    // Stays 0 when the response has no data or no record list, and those cases
                    // take the same branch as an empty page.
                    int size = 0;
                    if (item != null && item.getRecordList() != null) {
                        size = item.getRecordList().size();
                    }
                    if (size > 0) {
                        List<BonusRecordEntity.Data.RecordListBean> list = item.getRecordList();
                        adapter.addAll(list);
                        recyclerView.getRecyclerView().requestLayout();
                    } else {
                        // On a load-more page with no records the existing rows stay; the empty
                        // view is shown only when the list was just cleared.
                        adapter.add(null);
                        if (removeAll) {
                            recyclerView.showEmpty();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                recyclerView.showError();
            }
        }
    }

    @Override
    public void handleEvent(String msg, String action, Map<String, Object> tag) {
        // The base class handles the message first; the error view is then shown for every action,
        // not just "get_bonus_record".
        super.handleEvent(msg, action, tag);
        recyclerView.showError();
    }
}
