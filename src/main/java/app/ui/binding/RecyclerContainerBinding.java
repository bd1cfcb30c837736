/*
 * Keeps a root LinearLayout and an EasyRecyclerView as final fields, set once from the
 * constructor's two arguments in that order.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.EasyRecyclerView;

/** Recycler container binding. */
public final class RecyclerContainerBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EasyRecyclerView recyclerView;

    public RecyclerContainerBinding(
            @NonNull LinearLayout root,
            @NonNull EasyRecyclerView recyclerView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
    }


}
