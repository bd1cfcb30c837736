/*
 * Shows the user's deposit history in an EasyRecyclerView and pages through it. onViewCreated sets
 * up the adapter and the pull-to-refresh and load-more listeners, then sends the first request.
 * Every request goes to LuckApi.getDepositHistory with a "pages" number and a "removeAll" flag.
 * handleResult reads that same flag back from the param map to decide between replacing and
 * appending rows. handleEvent shows the error view and toasts the event text.
 */
package app.brinovan.ui;

import app.ui.binding.RecyclerPanelBinding;
import app.ui.adapter.DepositHistoryAdapter;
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.DepositHistoryEntity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists deposit history page by page through LuckApi. Responses come back to handleResult under the
 * method "get_deposit_history".
 */
public class DepositHistoryFragment extends BaseFragment {
    public RecyclerPanelBinding binding;
    public EasyRecyclerView recyclerView;
    public DepositHistoryAdapter adapter;
    /**
     * Next page to request. The first load sends 1, two load-mores then send 2 and 3, and a
     * refresh goes back to 1. Load-more bumps it before its login check, so a load-more while
     * logged out still advances it.
     */
    public int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deposit_history, container, false);
        EasyRecyclerView erv = (EasyRecyclerView) view.findViewById(R.id.deposit_history_erv);
        if (erv == null) {
            String resourceName = view.getResources().getResourceName(R.id.deposit_history_erv);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated layout's root must be a LinearLayout; any other root type fails this cast
        // with a ClassCastException.
        LinearLayout root = (LinearLayout) view;
        binding = new RecyclerPanelBinding(root, erv);
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding is set in onCreateView, which runs before this method, so the recycler view is
        // already available here.
        recyclerView = binding.recyclerView;
        // setAdapter
        adapter = new DepositHistoryAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setEmptyView(R.layout.view_empty);
        recyclerView.setErrorView(R.layout.view_error);
        recyclerView.setProgressView(R.layout.view_progress);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page resets before the login check, so a refresh while isLoggedIn is false still
                // rewinds paging to 1.
                page = 1;
                if (UserPrefs.isLoggedIn()) {
                    recyclerView.showProgress();
                    Map<String, Object> param = new HashMap<>();
                    param.put("pages", page);
                    param.put("removeAll", true);
                    LuckApi.getDepositHistory(DepositHistoryFragment.this, param, "get_deposit_history");
                }
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // removeAll=false below makes handleResult append this page to the rows already
                // shown.
                page++;
                if (UserPrefs.isLoggedIn()) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("pages", page);
                    param.put("removeAll", false);
                    LuckApi.getDepositHistory(DepositHistoryFragment.this, param, "get_deposit_history");
                }
            }
        });
        // load
        recyclerView.showProgress();
        // Unlike refresh and load-more, the first load does not check isLoggedIn. It sends whatever
        // page holds, which is 1 on a new instance.
        Map<String, Object> param = new HashMap<>();
        param.put("pages", page);
        param.put("removeAll", true);
        LuckApi.getDepositHistory(this, param, "get_deposit_history");
    }

    @Override
    public <T> void handleResult(T response, String method, Map<String, Object> param) {
        if (AppUtils.stringEquals(method, "get_deposit_history")) {
            try {
                if (response instanceof DepositHistoryEntity) {
                    DepositHistoryEntity depositHistoryEntity = (DepositHistoryEntity) response;
                    DepositHistoryEntity.Data data = depositHistoryEntity.getData();
                    // 删除数据
                    if ((boolean) param.get("removeAll")) {
                        // Both removeAll and clear run before any new rows are added, so a request
                        // sent with removeAll true starts from an empty list.
                        adapter.removeAll();
                        adapter.clear();
                    }
                    // 添加数据
                    if (data != null && data.getDataList() != null && data.getDataList().size() > 0) {
                        List<DepositHistoryEntity.Data.DepositListBean> dataList = data.getDataList();
                        // 添加数据
                        adapter.addAll(dataList);
                        // 设置height
                        recyclerView.getRecyclerView().requestLayout();
                    } else {
                        // An empty or missing page still appends one null item, whatever removeAll
                        // says. Only a removeAll request then swaps the list for the empty view,
                        // so an empty load-more page leaves earlier rows on screen.
                        adapter.add(null);
                        // 显示空布局
                        if ((boolean) param.get("removeAll")) {
                            recyclerView.showEmpty();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception here ends in the error view rather than a crash. That includes a
                // NullPointerException from unboxing a param map that has no removeAll entry.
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
        // The event string itself is the toast text, shown after the error view has replaced the
        // list.
        Toast.makeText(getActivity(), event, Toast.LENGTH_SHORT).show();
    }
}
