/*
 * Bundles a LinearLayout, an EasyRecyclerView and a HeaderBinding. The constructor stores each
 * argument as given in a public final field, with layout in place of root.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class ListViews {
    public final LinearLayout layout;
    public final EasyRecyclerView recycler;
    public final HeaderBinding footer;

    public ListViews(LinearLayout layout, EasyRecyclerView recycler, HeaderBinding footer) {
        this.layout = layout;
        this.recycler = recycler;
        this.footer = footer;
    }
}
