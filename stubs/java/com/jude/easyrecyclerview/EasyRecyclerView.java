/*
 * Stand-in for com.jude.easyrecyclerview.EasyRecyclerView (Jude95's EasyRecyclerView), which no
 * package registry serves. Written from this app's callers only: the members they call, no more.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A list that stands in one of four states: its rows (a RecyclerView inside a SwipeRefreshLayout),
 * or the progress, empty or error view the caller sets by layout id. Data changes in the adapter
 * show the rows, or the empty view when it holds none.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout progressView;
    private final FrameLayout emptyView;
    private final FrameLayout errorView;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the library's EasyRecyclerView, which reads layout attributes such as layout_empty,
     * layout_progress and layout_error from attrs, this stub passes attrs only to FrameLayout. Its
     * progress, empty and error views stay blank until setProgressView, setEmptyView or
     * setErrorView is called.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = addStateView(context);
        emptyView = addStateView(context);
        errorView = addStateView(context);
    }

    private FrameLayout addStateView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** Shows the adapter's rows from now on, or the empty view while it has none. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        update();
    }

    public void setProgressView(int layoutRes) {
        setContent(progressView, layoutRes);
    }

    public void setEmptyView(int layoutRes) {
        setContent(emptyView, layoutRes);
    }

    public void setErrorView(int layoutRes) {
        setContent(errorView, layoutRes);
    }

    private void setContent(FrameLayout container, int layoutRes) {
        container.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, container);
    }

    /** Pulling the list down calls the listener. */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void showProgress() {
        show(progressView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    private void update() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
        show(count == 0 ? emptyView : refreshLayout);
    }

    private void show(View shown) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setVisibility(shown == refreshLayout ? VISIBLE : GONE);
        progressView.setVisibility(shown == progressView ? VISIBLE : GONE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(shown == errorView ? VISIBLE : GONE);
    }
}
