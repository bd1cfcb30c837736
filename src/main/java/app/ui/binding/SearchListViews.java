/*
 * Holds a root LinearLayout, a DeleteEditText, two EasyRecyclerViews, three TextViews and three
 * nested binding objects. All of them are public final fields that only the constructor sets.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.ui.view.DeleteEditText;
import com.jude.easyrecyclerview.EasyRecyclerView;

public final class SearchListViews {
    public final LinearLayout root;
    public final EasyRecyclerView recycler;
    public final DeleteEditText searchInput;
    public final TextView label;
    public final EasyRecyclerView secondRecycler;
    public final TextView hint;
    public final TextView footer;
    public final ErrorViewBinding first;
    public final HeaderBinding second;
    public final SimpleBinding third;

    /**
     * recycler and secondRecycler share a type, as do label, hint and footer. The compiler cannot
     * catch a swap between them, so argument order must match the field list exactly.
     */
    public SearchListViews(LinearLayout root, EasyRecyclerView recycler, DeleteEditText searchInput, TextView label, EasyRecyclerView secondRecycler, TextView hint, TextView footer, ErrorViewBinding first, HeaderBinding second, SimpleBinding third) {
        this.root = root;
        this.recycler = recycler;
        this.searchInput = searchInput;
        this.label = label;
        this.secondRecycler = secondRecycler;
        this.hint = hint;
        this.footer = footer;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
