/*
 * Shows the real-account trade history under a balance line and a deposit button, paging through
 * LuckApi.getTrueHistory. Every request carries type 2, a "pages" number and a "removeAll" flag.
 * handleResult reads the flag back from the same map to choose between replacing and appending
 * rows, and handleEvent shows the error view with a toast. EventBus subscribers keep the screen in
 * step: a login update redraws the balance and reloads page 1, and a balance update only redraws
 * it. A real red-dot event reloads the list, and an item update patches matching rows in place.
 */
package app.brinovan.ui;

import app.ui.binding.ListHeaderBinding;
import app.ui.adapter.RealTradeHistoryAdapter;
import app.cache.UserPrefs;
import app.ui.fragment.BaseFragment;
import app.util.AppUtils;
import app.net.api.LuckApi;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.BalanceUpdateEntity;
import com.bririno.brinovan.entity.RealHistoryItemUpdateEntity;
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

public class RealHistoryFragment extends BaseFragment {
    public ListHeaderBinding binding;
    public TextView real_history_money;
    public EasyRecyclerView recyclerView;
    public RealTradeHistoryAdapter adapter;
    /**
     * Next page to request. Every full reload (first load, refresh, login update, real red dot)
     * sets it to 1. Load-more adds one before its login check, so a logged-out load-more still
     * moves it forward.
     */
    public int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_real_history, container, false);
        // bind the views; the first missing one is reported by its resource name
        int missingId = R.id.real_history_deposit;
        // missingId always names the view currently being looked up, so the exception below
        // reports the first one not found; the lookup order is deposit, list, money.
        TextView deposit = (TextView) view.findViewById(R.id.real_history_deposit);
        if (deposit != null) {
            missingId = R.id.real_history_erv;
            EasyRecyclerView erv = (EasyRecyclerView) view.findViewById(R.id.real_history_erv);
            if (erv != null) {
                missingId = R.id.real_history_money;
                TextView money = (TextView) view.findViewById(R.id.real_history_money);
                if (money != null) {
                    // Reached only when all three views exist; the root itself must be a
                    // LinearLayout or this cast throws.
                    LinearLayout root = (LinearLayout) view;
                    binding = new ListHeaderBinding(root, deposit, erv, money);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // From here on, commonText serves as the balance label and titleText as the deposit
        // button.
        real_history_money = binding.commonText;
        TextView real_history_deposit = binding.titleText;
        recyclerView = binding.recyclerView;
        // 更新余额
        if (!AppUtils.isBlank(UserPrefs.getRealBalance()) && AppUtils.parseDoubleSafe(UserPrefs.getRealBalance()) > 0) {
            // The stored balance string is shown as is only when it is non-blank and parses above
            // zero. For example, "12.5" shows the common_money label followed by 12.5, while a
            // blank or "0" value shows the label followed by 0.
            real_history_money.setText(getActivity().getResources().getString(R.string.common_money) + " " + UserPrefs.getRealBalance());
        } else {
            real_history_money.setText(getActivity().getResources().getString(R.string.common_money) + " 0");
        }
        // setAdapter
        adapter = new RealTradeHistoryAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setEmptyView(R.layout.view_empty);
        recyclerView.setErrorView(R.layout.view_error);
        recyclerView.setProgressView(R.layout.view_progress);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page is reset before the login check, so a refresh while isLoggedIn is false
                // still rewinds paging to 1.
                page = 1;
                if (UserPrefs.isLoggedIn()) {
                    recyclerView.showProgress();
                    Map<String, Object> param = new HashMap<>();
                    // type is 2 in every getTrueHistory call in this file.
                    param.put("type", 2);
                    param.put("pages", page);
                    param.put("removeAll", true);
                    LuckApi.getTrueHistory(RealHistoryFragment.this, param, "get_real_trade_history");
                }
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                if (UserPrefs.isLoggedIn()) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("type", 2);
                    param.put("pages", page);
                    param.put("removeAll", false);
                    LuckApi.getTrueHistory(RealHistoryFragment.this, param, "get_real_trade_history");
                }
            }
        });
        // 充值按钮点击事件
        real_history_deposit.setOnClickListener(v -> {
            if (!AppUtils.notClickedWithin500ms()) return;
            // Users without isLoggedIn are sent to login instead of deposit.
            if (UserPrefs.isLoggedIn()) {
                // The login state is checked on each click, so logging in later changes the target
                // without rebinding the listener.
                openActivity(DepositActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        });
        // 请求数据
        if (UserPrefs.isLoggedIn()) {
            // When logged out, nothing is requested and no progress view is shown; the list stays
            // as set up until a later reload.
            page = 1;
            // load
            recyclerView.showProgress();
            Map<String, Object> param = new HashMap<>();
            param.put("type", 2);
            param.put("pages", page);
            param.put("removeAll", true);
            LuckApi.getTrueHistory(this, param, "get_real_trade_history");
        }
    }

    @Override
    public <T> void handleResult(T response, String method, Map<String, Object> param) {
        // 获取交易记录
        if (AppUtils.stringEquals(method, "get_real_trade_history")) {
            try {
                if (response instanceof TradeHistoryEntity) {
                    TradeHistoryEntity tradeHistoryEntity = (TradeHistoryEntity) response;
                    TradeHistoryEntity.Data data = tradeHistoryEntity.getData();
                    // 删除数据
                    if ((boolean) param.get("removeAll")) {
                        // Clearing happens before the rows are checked, so a removeAll reply with
                        // no rows still empties the list before the empty view goes up.
                        adapter.removeAll();
                        adapter.clear();
                    }
                    // 添加数据
                    if (data != null && data.getDataList() != null && data.getDataList().size() > 0) {
                        List<TradeHistoryEntity.Data.TradeListBean> dataList = data.getDataList();
                        // 添加数据
                        adapter.addAll(dataList);
                        // 设置height
                        recyclerView.getRecyclerView().requestLayout();
                    } else {
                        // With no rows, add(null) is called either way. The empty view
                        // replaces the list only for a first-page request.
                        adapter.add(null);
                        // 显示空布局
                        if ((boolean) param.get("removeAll")) {
                            recyclerView.showEmpty();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception lands here and shows the error view, such as a missing removeAll
                // entry failing to unbox or the data list failing to load.
                e.printStackTrace();
                // 显示错误布局
                recyclerView.showError();
            }
        }
    }

    @Override
    public void handleEvent(String event, String method, Map<String, Object> param) {
        super.handleEvent(event, method, param);
        // 显示错误布局
        recyclerView.showError();
        // The event string itself is shown as the toast text, after the error view has replaced
        // the list.
        Toast.makeText(getActivity(), event, Toast.LENGTH_SHORT).show();
    }

    /**
     * EventBus calls this on the main thread. It redraws the balance with the same rule as
     * onViewCreated. It then resets page to 1 and, if logged in, reloads page one with removeAll,
     * so old rows are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLoginEntity(UpdateLoginEntity updateLoginEntity) {
        // 更新余额
        if (!AppUtils.isBlank(UserPrefs.getRealBalance()) && AppUtils.parseDoubleSafe(UserPrefs.getRealBalance()) > 0) {
            real_history_money.setText(getActivity().getResources().getString(R.string.common_money) + " " + UserPrefs.getRealBalance());
        } else {
            real_history_money.setText(getActivity().getResources().getString(R.string.common_money) + " 0");
        }
        // 请求数据
        page = 1;
        if (UserPrefs.isLoggedIn()) {
            // load
            recyclerView.showProgress();
            Map<String, Object> param = new HashMap<>();
            param.put("type", 2);
            param.put("pages", page);
            param.put("removeAll", true);
            LuckApi.getTrueHistory(this, param, "get_real_trade_history");
        }
    }

    /**
     * Only redraws the balance label from UserPrefs; the list and page are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void balanceUpdateEntity(BalanceUpdateEntity balanceUpdateEntity) {
        // 更新余额
        if (!AppUtils.isBlank(UserPrefs.getRealBalance()) && AppUtils.parseDoubleSafe(UserPrefs.getRealBalance()) > 0) {
            real_history_money.setText(getActivity().getResources().getString(R.string.common_money) + " " + UserPrefs.getRealBalance());
        } else {
            real_history_money.setText(getActivity().getResources().getString(R.string.common_money) + " 0");
        }
    }

    /**
     * Ignores null events and ones whose isReal() is false. Otherwise it behaves like the reload
     * in updateLoginEntity, without redrawing the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redDotAddEntity(RedDotAddEntity redDotAddEntity) {
        if (redDotAddEntity != null && redDotAddEntity.isReal()) {
            // 请求数据
            page = 1;
            if (UserPrefs.isLoggedIn()) {
                // load
                recyclerView.showProgress();
                Map<String, Object> param = new HashMap<>();
                param.put("type", 2);
                param.put("pages", page);
                param.put("removeAll", true);
                LuckApi.getTrueHistory(this, param, "get_real_trade_history");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void realHistoryItemUpdateEntity(RealHistoryItemUpdateEntity realHistoryItemUpdateEntity) {
        if (realHistoryItemUpdateEntity == null || realHistoryItemUpdateEntity.getTradeBean() == null)
            return;
        if (adapter.getAllData().size() > 0) {
            for (int i = 0; i < adapter.getAllData().size(); i++) {
                // Ids are compared as strings, so a bean id of 42 matches a row whose getId() is
                // "42". The loop does not stop at the first hit, so every matching row is updated.
                if (AppUtils.stringEquals(adapter.getAllData().get(i).getId(), String.valueOf(realHistoryItemUpdateEntity.getTradeBean().getId()))) {
                    // Each of the four fields is passed through String.valueOf before being set,
                    // because the row stores them as strings.
                    adapter.getAllData().get(i).setEarning(String.valueOf(realHistoryItemUpdateEntity.getTradeBean().getEarning()));
                    adapter.getAllData().get(i).setCloseRate(String.valueOf(realHistoryItemUpdateEntity.getTradeBean().getCloseRate()));
                    adapter.getAllData().get(i).setCloseTime(String.valueOf(realHistoryItemUpdateEntity.getTradeBean().getCloseTime()));
                    adapter.getAllData().get(i).setBidStatus(String.valueOf(realHistoryItemUpdateEntity.getTradeBean().getBidStatus()));
                    // Redraws only row i rather than rebinding the whole list.
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }
}
