/*
 * Keeps a root LinearLayout, an EasyRecyclerView and a HeaderBinding named extra in public final
 * fields that the constructor sets once.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class RecyclerHolder {
    public final LinearLayout root;
    public final EasyRecyclerView recycler;
    public final HeaderBinding extra;

    public RecyclerHolder(LinearLayout root, EasyRecyclerView recycler, HeaderBinding extra) {
        this.root = root;
        this.recycler = recycler;
        this.extra = extra;
    }
}
