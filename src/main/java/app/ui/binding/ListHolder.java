/*
 * Groups a root LinearLayout, an EasyRecyclerView and a HeaderBinding into public final fields
 * that the constructor sets once, with no checks.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class ListHolder {
    public final LinearLayout root;
    public final EasyRecyclerView recycler;
    public final HeaderBinding footer;

    public ListHolder(LinearLayout root, EasyRecyclerView recycler, HeaderBinding footer) {
        this.root = root;
        this.recycler = recycler;
        this.footer = footer;
    }
}
