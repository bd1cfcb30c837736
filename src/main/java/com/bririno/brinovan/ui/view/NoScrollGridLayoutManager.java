/*
 * Grid layout manager whose canScroll methods both return false, so a RecyclerView using it lays
 * out its items in spanCount columns but never scrolls them itself.
 */
package com.bririno.brinovan.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Returning false on both axes stops the RecyclerView from handling scroll gestures in either
     * direction.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
