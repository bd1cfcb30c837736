/*
 * Keeps a panel's LinearLayout container, title, EasyRecyclerView and footer text as final fields,
 * set once from the constructor arguments of the same names.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.EasyRecyclerView;

/** Panel with title and EasyRecyclerView. */
public final class ListPanelBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final EasyRecyclerView recyclerView;

    @NonNull
    public final TextView footer;

    /**
     * The title TextView comes before the EasyRecyclerView and the footer TextView comes after it.
     */
    public ListPanelBinding(
            @NonNull LinearLayout container,
            @NonNull TextView title,
            @NonNull EasyRecyclerView recyclerView,
            @NonNull TextView footer
    ) {
        this.container = container;
        this.title = title;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }

}
