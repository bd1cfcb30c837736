/*
 * Lists referral bonus details page by page, fetched through LuckApi.getPullNewDetails into a
 * BonusDetailsAdapter shown in an EasyRecyclerView. onCreateView must build the binding before
 * onViewCreated reads the recycler view from it. onViewCreated then wires swipe-to-refresh,
 * load-more and a first-page request, all tagged "get_share_referrals_list". handleResult takes
 * responses with that tag and either replaces or appends rows by the removeAll flag the request
 * maps carry, while handleEvent switches the list to its error view.
 */
package app.brinovan.ui;

import app.ui.binding.RecyclerContainerBinding;
import app.ui.adapter.BonusDetailsAdapter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import app.ui.fragment.BaseFragment;
import app.net.api.LuckApi;
import app.util.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.BonusDetailsEntity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BonusDetailsFragment extends BaseFragment {

    /**
     * Page requested next; refresh and the initial load reset it to 1, and load-more increments it
     * before sending, so the second page asks for pageNum 2.
     */
    public int pageNum = 1;
    public BonusDetailsAdapter adapter;
    public EasyRecyclerView recyclerView;
    public RecyclerContainerBinding binding;

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bonus_details, container, false);
        EasyRecyclerView bonusDetailsErv = view.findViewById(R.id.bonus_details_erv);
        if (bonusDetailsErv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.bonus_details_erv));
        }
        // The inflated root is cast to LinearLayout, so the layout's root must be one or this
        // throws ClassCastException; a missing list view throws NullPointerException naming its ID
        // instead.
        binding = new RecyclerContainerBinding((LinearLayout) view, bonusDetailsErv);
        return view;
    }

    @Override
    public <T> void handleResult(T data, String tag, Map<String, Object> params) {
        if (AppUtils.stringEquals(tag, "get_share_referrals_list")) {
            try {
                if (data instanceof BonusDetailsEntity) {
                    BonusDetailsEntity.Data entity = ((BonusDetailsEntity) data).getData();
                    // removeAll is unboxed from params: true (refresh or initial load) clears the
                    // rows and stops the load-more footer before the new page is added, false
                    // appends. A missing key makes the unboxing throw NullPointerException, which
                    // the catch turns into the error view.
                    if ((boolean) params.get("removeAll")) {
                        adapter.clear();
                        adapter.stopMore();
                    }
                    // Only a non-null page with at least one item is appended; requestLayout makes
                    // the inner RecyclerView remeasure after the insert.
                    if (entity != null && entity.getPullNewDetails() != null && entity.getPullNewDetails().size() > 0) {
                        List<BonusDetailsEntity.Data.PullNewDetailsBean> list = entity.getPullNewDetails();
                        adapter.addAll(list);
                        recyclerView.getRecyclerView().requestLayout();
                    } else {
                        adapter.add(null);
                        // The empty view appears only for a first-page load; an empty later page
                        // leaves the rows already shown.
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
        // After BaseFragment's handling, every event here switches the list to the error view,
        // whatever its tag.
        recyclerView.showError();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // type picks the day filter for every request below: "type_within" sends oneDayFlag "0",
        // "type_after" sends "1", and any other value sends no oneDayFlag at all.
        String type = getArguments().getString("type");
        recyclerView = binding.recyclerView;
        adapter = new BonusDetailsAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(R.layout.view_empty);
        recyclerView.setErrorView(R.layout.view_error);
        recyclerView.setProgressView(R.layout.view_progress);
        // Pull-to-refresh restarts from page 1 with removeAll true, so handleResult clears the old
        // rows before adding the new ones.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.showProgress();
                pageNum = 1;
                Map<String, Object> map = new HashMap<>();
                map.put("pageNum", pageNum);
                map.put("pageSize", "20");
                if (AppUtils.stringEquals(type, "type_within")) {
                    map.put("oneDayFlag", "0");
                } else if (AppUtils.stringEquals(type, "type_after")) {
                    map.put("oneDayFlag", "1");
                }
                map.put("removeAll", true);
                LuckApi.getPullNewDetails(
                        BonusDetailsFragment.this,
                        map,
                        "get_share_referrals_list"
                );
            }
        });
        // Load-more asks for the next page with removeAll false, so handleResult appends it;
        // pageSize is sent as the string "20".
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                Map<String, Object> map = new HashMap<>();
                map.put("pageNum", pageNum);
                map.put("pageSize", "20");
                if (AppUtils.stringEquals(type, "type_within")) {
                    map.put("oneDayFlag", "0");
                } else if (AppUtils.stringEquals(type, "type_after")) {
                    map.put("oneDayFlag", "1");
                }
                map.put("removeAll", false);
                LuckApi.getPullNewDetails(
                        BonusDetailsFragment.this,
                        map,
                        "get_share_referrals_list"
                );
            }
        });
        // The initial load uses the same map as a refresh, so its result clears the adapter and
        // can show the empty view.
        recyclerView.showProgress();
        pageNum = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", "20");
        if (AppUtils.stringEquals(type, "type_within")) {
            map.put("oneDayFlag", "0");
        } else if (AppUtils.stringEquals(type, "type_after")) {
            map.put("oneDayFlag", "1");
        }
        map.put("removeAll", true);
        LuckApi.getPullNewDetails(
                this,
                map,
                "get_share_referrals_list"
        );
    }
}
