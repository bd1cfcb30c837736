/*
 * Stand-in for com.jude.easyrecyclerview.adapter.BaseViewHolder (Jude95's EasyRecyclerView), which
 * no package registry serves. Written from this app's callers only: the members they call, no more.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/** One row of a RecyclerArrayAdapter: the row's view, filled from its item by setData. */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Inflates the row from layoutRes into parent (not attached). */
    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Shows data in the row; rows override it. */
    public void setData(M data) {
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
