/*
 * Lists the user's deposit or withdrawal orders, chosen by the TAG string extra ("deposit_order"
 * or "withdraw_order"), and returns the tapped order to the caller with result code 955. Views are
 * bound by hand from activity_order_select, and if the list or header view is missing, onCreate
 * throws an exception that names it. The first load, pull to refresh and load more all send a
 * LuckApi history request with a pages number taken from the shared page field and a removeAll
 * flag. handleResult reads that flag from the map it receives to decide whether to clear the list
 * before turning each row into an OrderSelectEntity, and handleEvent shows the error view for any
 * failed request.
 */
package com.bririno.brinovan.ui.activity;

import app.ui.fragment.BaseActivity;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.HeaderBinding;
import app.net.api.LuckApi;
import app.ui.adapter.OrderSelectAdapter;
import app.cache.DensityUtil;
import app.util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.DepositHistoryEntity;
import com.bririno.brinovan.entity.OrderSelectEntity;
import com.bririno.brinovan.entity.WithdrawHistoryEntity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSelectActivity extends BaseActivity {

    public static final String TAG = OrderSelectActivity.class.getSimpleName();
    public RecyclerBinding binding;
    public EasyRecyclerView recyclerView;
    public OrderSelectAdapter adapter;
    /**
     * Page for the next request: set to 1 on the first load and on refresh, and raised by one
     * before each load-more request.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_order_select, null, false);
        // missingId always names the lookup being checked, so the exception at the end reports the
        // first view that was not found.
        int missingId = R.id.order_select_erv;
        EasyRecyclerView orderSelectErv = view.findViewById(R.id.order_select_erv);
        if (orderSelectErv != null) {
            missingId = R.id.view_header;
            View viewHeader = view.findViewById(R.id.view_header);
            if (viewHeader != null) {
                HeaderBinding headerBinding = HeaderBinding.bind(viewHeader);
                // The inflated root is cast to LinearLayout, so the layout's root view must be
                // one.
                LinearLayout rootLayout = (LinearLayout) view;
                binding = new RecyclerBinding(rootLayout, orderSelectErv, headerBinding);
                setContentView(rootLayout);
                // Must be present, since a switch on a null String throws NullPointerException;
                // any other value leaves the title unchanged and sends no request at all.
                String orderType = getIntent().getStringExtra(TAG);
                LinearLayout tv_recorded_title_back = binding.headerBinding.layout;
                TextView tv_recorded_title = binding.headerBinding.titleText;
                recyclerView = binding.recyclerView;
                switch (orderType) {
                    case "deposit_order": {
                        tv_recorded_title.setText(getResources().getString(R.string.common_deposit));
                        break;
                    }
                    case "withdraw_order": {
                        tv_recorded_title.setText(getResources().getString(R.string.me_withdraw));
                        break;
                    }
                    default: {
                        break;
                    }
                }
                tv_recorded_title_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                adapter = new OrderSelectAdapter(this);
                // Draws a 2 dp line in color_main, converted to pixels for the screen density,
                // after the last item too but not around header or footer views.
                DividerDecoration mDividerItemDecoration = new DividerDecoration(getResources().getColor(R.color.color_main),
                        DensityUtil.dip2px(this, 2.0F), 0, 0);
                mDividerItemDecoration.setDrawLastItem(true);
                mDividerItemDecoration.setDrawHeaderFooter(false);
                recyclerView.addItemDecoration(mDividerItemDecoration);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
                recyclerView.setEmptyView(R.layout.view_empty);
                recyclerView.setErrorView(R.layout.view_error);
                recyclerView.setProgressView(R.layout.view_progress);
                recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh starts again at page 1 with removeAll true, so the response
                        // replaces the list instead of adding to it.
                        recyclerView.showProgress();
                        page = 1;
                        switch (orderType) {
                            case "deposit_order":
                                // deposit history
                                Map<String, Object> map = new HashMap<>();
                                map.put("pages", page);
                                map.put("removeAll", true);
                                LuckApi.getDepositHistory(OrderSelectActivity.this, map, "get_deposit_history");
                                break;
                            case "withdraw_order":
                                // withdraw history
                                Map<String, Object> map2 = new HashMap<>();
                                map2.put("pages", page);
                                map2.put("removeAll", true);
                                LuckApi.getWithdrawHistory(OrderSelectActivity.this, map2, "get_withdraw_history");
                                break;
                            default:
                                break;
                        }
                    }
                });
                adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {

                    @Override
                    public void onLoadMore() {
                        // Raised before the request is built, so after the first page the next
                        // requests ask for pages 2, 3 and so on, and removeAll false makes each
                        // response append.
                        page++;
                        switch (orderType) {
                            case "deposit_order":
                                Map<String, Object> map = new HashMap<>();
                                map.put("pages", page);
                                map.put("removeAll", false);
                                LuckApi.getDepositHistory(OrderSelectActivity.this, map, "get_deposit_history");
                                break;
                            case "withdraw_order":
                                // withdraw history
                                Map<String, Object> map2 = new HashMap<>();
                                map2.put("pages", page);
                                map2.put("removeAll", false);
                                LuckApi.getWithdrawHistory(OrderSelectActivity.this, map2, "get_withdraw_history");
                                break;
                            default:
                                break;
                        }
                    }
                });
                adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // notClickedWithin500ms gates the tap, so a quick second tap does not return a
                        // second result.
                        if (!AppUtils.notClickedWithin500ms()) {
                            return;
                        }
                        // position indexes the adapter's full data list directly; the tapped
                        // OrderSelectEntity goes back in the select_back_bean extra with result
                        // 955, and then the activity closes.
                        ArrayList<OrderSelectEntity> orderBeanDatas = (ArrayList<OrderSelectEntity>) adapter.getAllData();
                        OrderSelectEntity backBack = orderBeanDatas.get(position);
                        Intent intentBack = new Intent();
                        intentBack.putExtra("select_back_bean", backBack);
                        setResult(955, intentBack);
                        onBackPressed();
                    }
                });
                // The first load works like a refresh: progress view, page 1 and removeAll true.
                recyclerView.showProgress();
                page = 1;
                switch (orderType) {
                    case "deposit_order":
                        // deposit history
                        Map<String, Object> map = new HashMap<>();
                        map.put("pages", page);
                        map.put("removeAll", true);
                        LuckApi.getDepositHistory(this, map, "get_deposit_history");
                        break;
                    case "withdraw_order":
                        // withdraw history
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("pages", page);
                        map2.put("removeAll", true);
                        LuckApi.getWithdrawHistory(this, map2, "get_withdraw_history");
                        break;
                    default:
                        break;
                }
                // Returning here skips the throw below, which runs only when a required view is
                // missing.
                return;
            }
        }
        // getResourceName turns the id into its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both history responses are handled the same way, and a response of any other class is
     * ignored. Any exception, such as unboxing a missing removeAll key or a null result list,
     * switches the list to its error view.
     */
    @Override
    public <T> void handleResult(T results, String url_action, Map<String, Object> map) {
        if (AppUtils.stringEquals(url_action, "get_deposit_history")) {
            try {
                if (results instanceof DepositHistoryEntity) {
                    DepositHistoryEntity.Data mlist = ((DepositHistoryEntity) results).getData();
                    // removeAll true (first load or refresh) empties the adapter before new rows
                    // arrive; false keeps the rows already shown.
                    if ((boolean) map.get("removeAll")) {
                        adapter.clear();
                        adapter.removeAll();
                    }
                    // Example: page 2 returns three deposit rows; they become three
                    // OrderSelectEntity objects typed deposit_order and are added after the page 1
                    // rows.
                    if (mlist != null && mlist.getDataList() != null && mlist.getDataList().size() > 0) {
                        List<DepositHistoryEntity.Data.DepositListBean> recordedData = mlist.getDataList();
                        List<OrderSelectEntity> orderBeanDatas = new ArrayList<>();
                        for (int i = 0; i < recordedData.size(); i++) {
                            OrderSelectEntity orderBeanData = new OrderSelectEntity();
                            orderBeanData.setMoney(recordedData.get(i).getMoney());
                            orderBeanData.setTime(recordedData.get(i).getApplyTime());
                            orderBeanData.setStatus(recordedData.get(i).getStatus());
                            orderBeanData.setOrderId(recordedData.get(i).getTradeNo());
                            orderBeanData.setType("deposit_order");
                            orderBeanDatas.add(orderBeanData);
                        }
                        adapter.addAll(orderBeanDatas);
                        recyclerView.getRecyclerView().requestLayout();
                    } else {
                        // With no rows, null is added to the adapter, and the empty view shows
                        // only when the list was just cleared; on a later page the rows already
                        // shown stay visible.
                        adapter.add(null);
                        if ((boolean) map.get("removeAll")) {
                            recyclerView.showEmpty();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                recyclerView.showError();
            }
        } else if (AppUtils.stringEquals(url_action, "get_withdraw_history")) {
            try {
                if (results instanceof WithdrawHistoryEntity) {
                    // Same mapping as for deposits, but each row is typed withdraw_order, so the
                    // selection sent back to the caller carries that type.
                    WithdrawHistoryEntity.Data mlist = ((WithdrawHistoryEntity) results).getData();
                    if ((boolean) map.get("removeAll")) {
                        adapter.clear();
                        adapter.removeAll();
                    }
                    if (mlist != null && mlist.getDataList() != null && mlist.getDataList().size() > 0) {
                        List<WithdrawHistoryEntity.Data.WithdrawListBean> recordedData = mlist.getDataList();
                        List<OrderSelectEntity> orderBeanDatas = new ArrayList<>();
                        for (int i = 0; i < recordedData.size(); i++) {
                            OrderSelectEntity orderBeanData = new OrderSelectEntity();
                            orderBeanData.setMoney(recordedData.get(i).getMoney());
                            orderBeanData.setTime(recordedData.get(i).getApplyTime());
                            orderBeanData.setStatus(recordedData.get(i).getStatus());
                            orderBeanData.setOrderId(recordedData.get(i).getTradeNo());
                            orderBeanData.setType("withdraw_order");
                            orderBeanDatas.add(orderBeanData);
                        }
                        adapter.addAll(orderBeanDatas);
                        recyclerView.getRecyclerView().requestLayout();
                    } else {
                        adapter.add(null);
                        if ((boolean) map.get("removeAll")) {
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
    public void handleEvent(String message, String action, Map<String, Object> map) {
        // After the base handling, any failed request, whatever its action, leaves the list in its
        // error view.
        super.handleEvent(message, action, map);
        recyclerView.showError();
    }
}
