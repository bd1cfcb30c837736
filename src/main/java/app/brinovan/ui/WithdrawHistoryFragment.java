/*
 * Shows the signed-in user's withdrawal history as a paged list. onCreateView inflates the layout
 * and wraps it in a binding. onViewCreated then sets up the adapter, the placeholder views and the
 * refresh and load-more listeners, and fires the first page request. Each request goes to LuckApi
 * under the name get_withdraw_history with a page number and a removeAll flag. handleResult either
 * replaces or appends the returned rows, handleEvent switches the list to its error view, and
 * pageNumber is the state the listeners share.
 */
package app.brinovan.ui;

import app.cache.UserPrefs;
import app.net.api.LuckApi;
import app.ui.adapter.WithdrawHistoryAdapter;
import app.ui.binding.RecyclerSimpleBinding;
import app.ui.fragment.BaseFragment;
import app.util.AppUtils;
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
import com.bririno.brinovan.entity.WithdrawHistoryEntity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawHistoryFragment extends BaseFragment {
    public WithdrawHistoryAdapter adapter;
    public EasyRecyclerView recyclerView;
    //列表页码
    public int pageNumber = 1;
    /**
     * Set in onCreateView and read by initView, so initView only works after the view has been
     * created.
     */
    public RecyclerSimpleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view ;
        view = inflater.inflate(R.layout.fragment_withdraw_history,container,false);
        // The layout must contain withdraw_history_erv; if it is absent the fragment fails here
        // with a NullPointerException naming the resource, instead of failing later in initView.
        EasyRecyclerView historyView = (EasyRecyclerView) view.findViewById(R.id.withdraw_history_erv);
        if (historyView == null) {
            String resourceName = view.getResources().getResourceName(R.id.withdraw_history_erv);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the inflated root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        LinearLayout layout = (LinearLayout) view;
        binding = new RecyclerSimpleBinding(layout, historyView);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Everything here depends on the binding built in onCreateView, and the adapter is attached
     * before setMore and before the first request.
     */
    private void initView() {
        recyclerView = binding.recyclerView;
        adapter = new WithdrawHistoryAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // These layouts are what the later showEmpty, showError and showProgress calls switch to.
        recyclerView.setEmptyView(R.layout.view_empty);
        recyclerView.setErrorView(R.layout.view_error);
        recyclerView.setProgressView(R.layout.view_progress);

        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh starts over at page 1 and asks for the list to be replaced;
                // when no token is stored nothing is sent, but pageNumber is still reset.
                pageNumber = 1;
                if(UserPrefs.isLoggedIn()) {
                    recyclerView.showProgress();
                    Map<String, Object> params = new HashMap<>();
                    params.put("pages", pageNumber);
                    params.put("removeAll", true);
                    LuckApi.getWithdrawHistory(WithdrawHistoryFragment.this, params, "get_withdraw_history");
                }
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more advances pageNumber first: after a load at page 1, three
                // load-more calls request pages 2, 3 and 4, each with removeAll false so the rows
                // are appended.
                pageNumber++;
                if(UserPrefs.isLoggedIn()) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("pages", pageNumber);
                    params.put("removeAll", false);
                    LuckApi.getWithdrawHistory(WithdrawHistoryFragment.this, params, "get_withdraw_history");
                }
            }
        });

        // The first load shows the progress view and requests page 1 in replace mode.
        recyclerView.showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("pages", pageNumber);
        params.put("removeAll", true);
        LuckApi.getWithdrawHistory(this, params, "get_withdraw_history");
    }

    @Override
    public <T> void handleResult(T result, String apiName, Map<String, Object> params) {
        // Only results tagged get_withdraw_history are handled; any other apiName is ignored.
        if(AppUtils.stringEquals(apiName, "get_withdraw_history")) {

            try {
                if(result instanceof WithdrawHistoryEntity) {

                    WithdrawHistoryEntity.Data dataList = ((WithdrawHistoryEntity) result).getData();
                    // The cast unboxes the removeAll entry; a missing or non-Boolean entry throws
                    // and lands in the catch below.
                    if((boolean) params.get("removeAll")) {
                        // Replace mode empties the adapter before any new rows are added.
                        adapter.removeAll();
                        adapter.clear();
                    }
                    // Rows are added only for a non-empty list; a null data object, a null list or
                    // zero rows all take the empty branch.
                    if(dataList != null && dataList.getDataList() != null && dataList.getDataList().size()>0)
                    {

                        //设置数据
                        List<WithdrawHistoryEntity.Data.WithdrawListBean> goodsBeans = dataList.getDataList();
                        adapter.addAll(goodsBeans);
                        // Asks the inner RecyclerView to lay out again once the batch is added.
                        recyclerView.getRecyclerView().requestLayout();
                    }
                    else{
                        //数据为空
                        adapter.add(null);
                        // The empty view is shown only on a replace-mode load, so an empty later
                        // page leaves the earlier rows visible.
                        if((boolean)params.get("removeAll")) {
                            recyclerView.showEmpty();
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                // Any exception while applying a result switches the list to the error view.
                recyclerView.showError();
            }
        }
    }

    @Override
    public void handleEvent(String msgType, String msgTxt, Map<String, Object> params) {
        super.handleEvent(msgType, msgTxt, params);
        // After the base class handles it, any event passed here shows the error view and a short
        // toast of the msgType text.
        recyclerView.showError();
        Toast.makeText(getActivity(), msgType, Toast.LENGTH_SHORT).show();
    }
}
