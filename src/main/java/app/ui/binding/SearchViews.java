package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.ui.view.DeleteEditText;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Holds the search screen's views. Fields are final and set once.
 */
public final class SearchViews {
    public final LinearLayout root;
    public final TextView titleView;
    public final LinearLayout searchBar;
    public final EasyRecyclerView recycler;
    public final DeleteEditText searchInput;
    public final TextView cancel;
    public final LinearLayout emptyView;
    public final TextView emptyText;
    public final ErrorViewBinding first;
    public final HeaderBinding extra;
    public final SimpleBinding third;

    /**
     * Several TextView and LinearLayout parameters are adjacent, so argument order must follow the
     * field order exactly.
     */
    public SearchViews(LinearLayout root, TextView titleView, LinearLayout searchBar, EasyRecyclerView recycler, DeleteEditText searchInput, TextView cancel, LinearLayout emptyView, TextView emptyText, ErrorViewBinding first, HeaderBinding extra, SimpleBinding third) {
        this.root = root;
        this.titleView = titleView;
        this.searchBar = searchBar;
        this.recycler = recycler;
        this.searchInput = searchInput;
        this.cancel = cancel;
        this.emptyView = emptyView;
        this.emptyText = emptyText;
        this.first = first;
        this.extra = extra;
        this.third = third;
    }
}
