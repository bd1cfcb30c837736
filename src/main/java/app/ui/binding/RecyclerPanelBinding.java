/*
 * Holds a panel LinearLayout and an EasyRecyclerView as final fields, each taken once from the
 * constructor argument of the same name, with the container first.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.EasyRecyclerView;

/** Recycler panel binding. */
public final class RecyclerPanelBinding {
    @NonNull
    public final LinearLayout panelContainer;

    @NonNull
    public final EasyRecyclerView recyclerView;

    public RecyclerPanelBinding(
            @NonNull LinearLayout panelContainer,
            @NonNull EasyRecyclerView recyclerView
    ) {
        this.panelContainer = panelContainer;
        this.recyclerView = recyclerView;
    }
}
