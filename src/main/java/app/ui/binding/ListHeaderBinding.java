/*
 * Holds a list screen's root LinearLayout, title text, EasyRecyclerView and a second text as final
 * fields, each assigned once from the constructor argument of the same name.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.EasyRecyclerView;

/** Common list page binding: title with EasyRecyclerView. */
public final class ListHeaderBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EasyRecyclerView recyclerView;

    @NonNull
    public final TextView commonText;

    /**
     * titleText and commonText are both TextViews, placed before and after the EasyRecyclerView,
     * and that placement is what tells them apart.
     */
    public ListHeaderBinding(
            @NonNull LinearLayout root,
            @NonNull TextView titleText,
            @NonNull EasyRecyclerView recyclerView,
            @NonNull TextView commonText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.commonText = commonText;
    }
}
