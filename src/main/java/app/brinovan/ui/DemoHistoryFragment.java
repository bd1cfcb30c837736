/*
 * Shows the demo trade history page: a paged list filled through LuckApi.getFalseHistory, a footer
 * with the demo balance from UserPrefs, and a title view that opens deposit or login. onCreateView
 * builds the binding that onViewCreated then unpacks into moneyText, the title view and
 * recyclerView, so it must run first. Refresh, load-more, the initial load and two EventBus events
 * all send requests with the shared pages counter and a removeAll flag, and handleResult reads
 * that flag from params to decide between replacing and appending rows. Two further events redraw
 * the balance footer or patch single rows in place.
 */
package app.brinovan.ui;

import app.ui.binding.ListPanelBinding;
import app.ui.adapter.TradeHistoryAdapter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import app.ui.fragment.BaseFragment;
import app.net.api.LuckApi;
import app.cache.UserPrefs;
import app.util.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.BalanceUpdateEntity;
import com.bririno.brinovan.entity.DemoHistoryItemUpdateEntity;
import com.bririno.brinovan.entity.RedDotAddEntity;
import com.bririno.brinovan.entity.TradeHistoryEntity;
import com.bririno.brinovan.entity.UpdateLoginEntity;
import com.bririno.brinovan.ui.activity.DepositActivity;
import com.bririno.brinovan.ui.activity.LoginActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Demo trade history list with a demo balance footer. Every load picks one of two requests by
 * UserPrefs.isLoggedIn at call time, and handleResult treats both results the same way.
 */
public class DemoHistoryFragment extends BaseFragment {

    public static final int REQUEST_CODE = 0;
    /**
     * Page counter shared by every request path: refresh, the initial load and the two reload
     * events reset it to 1, while load-more increments it first, so after two scrolls to the end
     * it is 3.
     */
    public int pages = 1;
    /**
     * Footer text showing the demo balance; set in onViewCreated and redrawn by
     * balanceUpdateEntity and updateLoginEntity.
     */
    public TextView moneyText;
    public TradeHistoryAdapter adapter;
    public EasyRecyclerView recyclerView;
    public ListPanelBinding binding;

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_demo_history, container, false);
        // missingId tracks the ID being checked, so the exception names the first missing view.
        // The checks run deposit, then list, then money.
        int missingId = R.id.demo_history_deposit;
        TextView demoHistoryDeposit = view.findViewById(R.id.demo_history_deposit);
        if (demoHistoryDeposit != null) {
            missingId = R.id.demo_history_erv;
            EasyRecyclerView demoHistoryErv = view.findViewById(R.id.demo_history_erv);
            if (demoHistoryErv != null) {
                missingId = R.id.demo_history_money;
                TextView demoHistoryMoney = view.findViewById(R.id.demo_history_money);
                if (demoHistoryMoney != null) {
                    // The root is cast to LinearLayout, so the layout must have one as its root;
                    // the binding is created only once all three views are found.
                    binding = new ListPanelBinding((LinearLayout) view, demoHistoryDeposit, demoHistoryErv, demoHistoryMoney);
                    return view;
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the
        // resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public <T> void handleResult(T data, String tag, Map<String, Object> params) {
        // Both tags run identical steps; the tag differs only by whether the request went out
        // logged in or with virtual_id.
        if (AppUtils.stringEquals(tag, "get_demo_trade_history")) {
            try {
                if (data instanceof TradeHistoryEntity) {
                    TradeHistoryEntity.Data entity = ((TradeHistoryEntity) data).getData();
                    // removeAll is unboxed from params: true clears the rows and stops the
                    // load-more footer before the page is added, false appends. A missing key
                    // throws NullPointerException during unboxing, which the catch turns into the
                    // error view.
                    if ((boolean) params.get("removeAll")) {
                        adapter.clear();
                        adapter.stopMore();
                    }
                    // Only a non-null page with at least one trade is appended, and requestLayout
                    // makes the inner RecyclerView remeasure after the insert.
                    if (entity != null && entity.getDataList() != null && entity.getDataList().size() > 0) {
                        List<TradeHistoryEntity.Data.TradeListBean> list = entity.getDataList();
                        adapter.addAll(list);
                        recyclerView.getRecyclerView().requestLayout();
                    } else {
                        // A missing or empty page ends paging through setNoMore and, only on a
                        // first-page load, also shows the empty view, so a reload with no trades
                        // leaves an empty list rather than the old rows.
                        adapter.setNoMore(null);
                        if ((boolean) params.get("removeAll")) {
                            recyclerView.showEmpty();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                recyclerView.showError();
            }
        } else if (AppUtils.stringEquals(tag, "get_demo_trade_history_un_login")) {
            try {
                if (data instanceof TradeHistoryEntity) {
                    TradeHistoryEntity.Data entity = ((TradeHistoryEntity) data).getData();
                    // Same handling as the logged-in branch above; a change to one should be
                    // mirrored in the other.
                    if ((boolean) params.get("removeAll")) {
                        adapter.clear();
                        adapter.stopMore();
                    }
                    if (entity != null && entity.getDataList() != null && entity.getDataList().size() > 0) {
                        List<TradeHistoryEntity.Data.TradeListBean> list = entity.getDataList();
                        adapter.addAll(list);
                        recyclerView.getRecyclerView().requestLayout();
                    } else {
                        adapter.setNoMore(null);
                        if ((boolean) params.get("removeAll")) {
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
    public void handleEvent(String message, String tag, Map<String, Object> params) {
        super.handleEvent(message, tag, params);
        // Any failure event shows the error view over the list and toasts the message text.
        recyclerView.showError();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // footer becomes the balance text and title becomes the clickable deposit or login link;
        // both come from the binding built in onCreateView.
        moneyText = binding.footer;
        TextView textView = binding.title;
        recyclerView = binding.recyclerView;

        // fund is the localized money label that prefixes the balance text.
        String fund = getActivity().getResources().getString(R.string.common_money);
        // The balance is shown as stored only when it is non-blank and parses above zero;
        // otherwise the footer reads the label followed by 0. For example "12.5" shows as "<label>
        // 12.5", while "0.00", "-3" or a blank value all show "<label> 0".
        if (!AppUtils.isBlank(UserPrefs.getDemoBalance()) && AppUtils.parseDoubleSafe(UserPrefs.getDemoBalance()) > 0.0) {
            moneyText.setText(fund + " " + UserPrefs.getDemoBalance());
        } else {
            moneyText.setText(fund + " 0");
        }
        adapter = new TradeHistoryAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setEmptyView(R.layout.view_empty);
        recyclerView.setErrorView(R.layout.view_error);
        recyclerView.setProgressView(R.layout.view_progress);
        // Pull-to-refresh restarts from page 1 with removeAll true; the login check runs at
        // refresh time, so a login or logout since the last load changes which tag and parameters
        // are sent.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pages = 1;
                if (UserPrefs.isLoggedIn()) {
                    recyclerView.showProgress();
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 1);
                    map.put("pages", pages);
                    map.put("removeAll", true);
                    LuckApi.getFalseHistory(
                            DemoHistoryFragment.this,
                            map,
                            "get_demo_trade_history"
                    );
                } else {
                    recyclerView.showProgress();
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 1);
                    map.put("pages", pages);
                    map.put("removeAll", true);
                    // When isLoggedIn is false, the request identifies the demo account by
                    // virtual_id from getDummyId.
                    map.put("virtual_id", UserPrefs.getDummyId());
                    LuckApi.getFalseHistory(
                            DemoHistoryFragment.this,
                            map,
                            "get_demo_trade_history_un_login"
                    );
                }
            }
        });
        // Load-more sends the incremented page with removeAll false so results append; unlike the
        // other paths it does not show the progress view, keeping the current rows visible.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pages++;
                if (UserPrefs.isLoggedIn()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 1);
                    map.put("pages", pages);
                    map.put("removeAll", false);
                    LuckApi.getFalseHistory(
                            DemoHistoryFragment.this,
                            map,
                            "get_demo_trade_history"
                    );
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 1);
                    map.put("pages", pages);
                    map.put("removeAll", false);
                    map.put("virtual_id", UserPrefs.getDummyId());
                    LuckApi.getFalseHistory(
                            DemoHistoryFragment.this,
                            map,
                            "get_demo_trade_history_un_login"
                    );
                }
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks rejected by notClickedWithin500ms are dropped.
                if (!AppUtils.notClickedWithin500ms()) return;
                // Opens deposit when isLoggedIn is true, otherwise login.
                if (UserPrefs.isLoggedIn()) {
                    openActivity(DepositActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
            }
        });
        // 初始化请求历史数据
        pages = 1;
        // Same first-page request as a refresh, so the first response clears the adapter and can
        // show the empty view.
        if (UserPrefs.isLoggedIn()) {
            recyclerView.showProgress();
            Map<String, Object> map = new HashMap<>();
            map.put("type", 1);
            map.put("pages", pages);
            map.put("removeAll", true);
            LuckApi.getFalseHistory(
                    this,
                    map,
                    "get_demo_trade_history"
            );
        } else {
            recyclerView.showProgress();
            Map<String, Object> map = new HashMap<>();
            map.put("type", 1);
            map.put("pages", pages);
            map.put("removeAll", true);
            map.put("virtual_id", UserPrefs.getDummyId());
            LuckApi.getFalseHistory(
                    this,
                    map,
                    "get_demo_trade_history_un_login"
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void balanceUpdateEntity(BalanceUpdateEntity entity) {
        // The event's fields are not used; the balance is reread from UserPrefs and formatted by
        // the same rule as in onViewCreated.
        String fund = getActivity().getResources().getString(R.string.common_money);
        if (!AppUtils.isBlank(UserPrefs.getDemoBalance()) && AppUtils.parseDoubleSafe(UserPrefs.getDemoBalance()) > 0.0) {
            moneyText.setText(fund + " " + UserPrefs.getDemoBalance());
        } else {
            moneyText.setText(fund + " 0");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redDotAddEntity(RedDotAddEntity entity) {
        // Only events for non-real trades reload this demo list; a null event or one whose isReal
        // is true is ignored.
        if (entity != null && !entity.isReal()) {
            // 如果有新的交易记录产生，就刷新历史数据列表
            pages = 1;
            if (UserPrefs.isLoggedIn()) {
                recyclerView.showProgress();
                Map<String, Object> map = new HashMap<>();
                map.put("type", 1);
                map.put("pages", pages);
                map.put("removeAll", true);
                LuckApi.getFalseHistory(
                        this,
                        map,
                        "get_demo_trade_history"
                );
            } else {
                recyclerView.showProgress();
                Map<String, Object> map = new HashMap<>();
                map.put("type", 1);
                map.put("pages", pages);
                map.put("removeAll", true);
                map.put("virtual_id", UserPrefs.getDummyId());
                LuckApi.getFalseHistory(
                        this,
                        map,
                        "get_demo_trade_history_un_login"
                );
            }
        }
    }

    /**
     * 刷新历史数据列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLoginEntity(UpdateLoginEntity entity) {
        // The result of isLoggedIn can change here, so the footer is redrawn and the list is
        // reloaded from page 1 through whichever request now applies.
        String fund = getActivity().getResources().getString(R.string.common_money);
        if (!AppUtils.isBlank(UserPrefs.getDemoBalance()) && AppUtils.parseDoubleSafe(UserPrefs.getDemoBalance()) > 0.0) {
            moneyText.setText(fund + " " + UserPrefs.getDemoBalance());
        } else {
            moneyText.setText(fund + " 0");
        }
        pages = 1;
        // The request branch follows the login state as it is now, after the change that raised
        // this event.
        if (UserPrefs.isLoggedIn()) {
            recyclerView.showProgress();
            Map<String, Object> map = new HashMap<>();
            map.put("type", 1);
            map.put("pages", pages);
            map.put("removeAll", true);
            LuckApi.getFalseHistory(
                    this,
                    map,
                    "get_demo_trade_history"
            );
        } else {
            recyclerView.showProgress();
            Map<String, Object> map = new HashMap<>();
            map.put("type", 1);
            map.put("pages", pages);
            map.put("removeAll", true);
            map.put("virtual_id", UserPrefs.getDummyId());
            LuckApi.getFalseHistory(
                    this,
                    map,
                    "get_demo_trade_history_un_login"
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void demoHistoryItemUpdateEntity(DemoHistoryItemUpdateEntity entity) {
        // Patches rows in place instead of reloading: each row whose id equals the event trade's
        // id, compared as strings, gets its earning, close rate, close time and bid status copied
        // as strings, and only that row is redrawn.
        if (entity != null && entity.getTradeBean() != null) {
            List<TradeHistoryEntity.Data.TradeListBean> histories = adapter.getAllData();
            if (histories.size() > 0) {
                for (int i = 0; i < histories.size(); i++) {
                    String id1 = histories.get(i).getId();
                    // The event id goes through String.valueOf, so a numeric id 42 becomes "42"
                    // and matches a row whose getId returns "42"; with no match the list is left
                    // unchanged.
                    String id2 = String.valueOf(entity.getTradeBean().getId());
                    if (AppUtils.stringEquals(id1, id2)) {
                        adapter.getAllData().get(i).setEarning(String.valueOf(entity.getTradeBean().getEarning()));
                        adapter.getAllData().get(i).setCloseRate(String.valueOf(entity.getTradeBean().getCloseRate()));
                        adapter.getAllData().get(i).setCloseTime(String.valueOf(entity.getTradeBean().getCloseTime()));
                        adapter.getAllData().get(i).setBidStatus(String.valueOf(entity.getTradeBean().getBidStatus()));
                        // The loop does not stop at the first match, so every row sharing the id
                        // is updated and redrawn.
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }
}
