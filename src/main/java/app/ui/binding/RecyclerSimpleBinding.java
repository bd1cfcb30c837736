/*
 * Pairs a root LinearLayout with an EasyRecyclerView, both kept as final fields that the
 * constructor sets once, with the root first.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.EasyRecyclerView;

/** Simple RecyclerView container binding. */
public final class RecyclerSimpleBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EasyRecyclerView recyclerView;

    public RecyclerSimpleBinding(
            @NonNull LinearLayout root,
            @NonNull EasyRecyclerView recyclerView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
    }


}
