/*
 * Stand-in for com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter (Jude95's EasyRecyclerView),
 * which no package registry serves. Written from this app's callers only: the members they call,
 * no more.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of items shown as rows, after the headers the caller adds and before one footer: the
 * load-more view of setMore while more pages may come (showing it asks for the next page), or the
 * no-more view once a page came back empty.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_HEADER = -1000;

    /** More pages may come; showing the footer asks for the next one. */
    private static final int MORE = 0;
    /** A page was asked for and has not come yet. */
    private static final int LOADING = 1;
    /** The last page came back empty. */
    private static final int NO_MORE = 2;
    /** Loading was stopped; no footer. */
    private static final int STOPPED = 3;

    /** Views shown before the rows, in order. */
    protected final ArrayList<ItemView> headers = new ArrayList<>();

    private final Context context;
    private final List<T> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener itemClickListener;
    private OnLoadMoreListener loadMoreListener;
    private int moreRes;
    private View noMoreView;
    private int moreState = STOPPED;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    /** Creates the holder of one row. */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return context;
    }

    /** Adds one item; null adds none and tells that no more pages come. */
    public void add(T item) {
        boolean hadFooter = hasFooter();
        if (item == null) {
            setMoreState(NO_MORE);
        } else {
            items.add(item);
            notifyItemInserted(headers.size() + items.size() - 1);
            setMoreState(MORE);
        }
        footerChanged(hadFooter);
    }

    /** Adds the items; none (or null) tells that no more pages come. */
    public void addAll(Collection<? extends T> list) {
        boolean hadFooter = hasFooter();
        if (list == null || list.isEmpty()) {
            setMoreState(NO_MORE);
        } else {
            items.addAll(list);
            notifyItemRangeInserted(headers.size() + items.size() - list.size(), list.size());
            setMoreState(MORE);
        }
        footerChanged(hadFooter);
    }

    /** Removes every item. */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Removes every item and lets load-more ask for pages again. */
    public void removeAll() {
        items.clear();
        setMoreState(MORE);
        notifyDataSetChanged();
    }

    /** Stops load-more: no footer until items are added again. */
    public void stopMore() {
        boolean hadFooter = hasFooter();
        setMoreState(STOPPED);
        footerChanged(hadFooter);
    }

    /** Ends load-more and shows view (none when null) after the rows. */
    public void setNoMore(View view) {
        boolean hadFooter = hasFooter();
        noMoreView = view;
        setMoreState(NO_MORE);
        footerChanged(hadFooter);
    }

    /** Shows layoutRes after the rows while more pages may come; showing it calls the listener. */
    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        boolean hadFooter = hasFooter();
        moreRes = layoutRes;
        loadMoreListener = listener;
        moreState = MORE;
        footerChanged(hadFooter);
    }

    /** Tells the list what became of the footer, which stands after the rows. */
    private void footerChanged(boolean hadFooter) {
        int position = headers.size() + items.size();
        boolean hasFooter = hasFooter();
        if (hadFooter && hasFooter) {
            notifyItemChanged(position);
        } else if (hadFooter) {
            notifyItemRemoved(position);
        } else if (hasFooter) {
            notifyItemInserted(position);
        }
    }

    private void setMoreState(int state) {
        if (loadMoreListener != null) {
            moreState = state;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** A copy of the items. */
    public List<T> getAllData() {
        return new ArrayList<>(items);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /** The number of items (headers and footer not counted). */
    public int getCount() {
        return items.size();
    }

    /** Shows header after the headers added before. */
    public void addHeader(ItemView header) {
        headers.add(header);
        notifyItemInserted(headers.size() - 1);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    private boolean hasFooter() {
        if (loadMoreListener == null || items.isEmpty()) {
            return false;
        }
        return moreState == MORE || moreState == LOADING || (moreState == NO_MORE && noMoreView != null);
    }

    @Override
    public final int getItemCount() {
        return headers.size() + items.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        if (position >= headers.size() + items.size()) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @NonNull
    @Override
    public final BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(footer);
        }
        if (viewType <= TYPE_HEADER) {
            return new BaseViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            bindFooter((FrameLayout) holder.itemView);
        } else if (viewType <= TYPE_HEADER) {
            headers.get(position).onBindView(holder.itemView);
        } else {
            final int dataPosition = position - headers.size();
            holder.setData(items.get(dataPosition));
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(dataPosition));
            }
        }
    }

    private void bindFooter(FrameLayout footer) {
        footer.removeAllViews();
        if (moreState == NO_MORE) {
            if (noMoreView.getParent() != null) {
                ((ViewGroup) noMoreView.getParent()).removeView(noMoreView);
            }
            footer.addView(noMoreView);
            return;
        }
        LayoutInflater.from(footer.getContext()).inflate(moreRes, footer);
        if (moreState == MORE) {
            moreState = LOADING;
            // after this layout pass: the listener may change the list
            handler.post(() -> loadMoreListener.onLoadMore());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** A view shown before the rows. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }
}
