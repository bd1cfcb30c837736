/*
 * Holds a list screen's views: a root LinearLayout, an EasyRecyclerView from the easyrecyclerview
 * library and a nested HeaderBinding, all stored by the constructor as given.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class RecyclerBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    @NonNull
    public final EasyRecyclerView recyclerView;

    @NonNull
    public final HeaderBinding headerBinding;

    public RecyclerBinding (@NonNull android.widget.LinearLayout layoutIn, @NonNull EasyRecyclerView recyclerViewIn, @NonNull HeaderBinding headerBindingIn) {
      this.layout = layoutIn;
      this.recyclerView = recyclerViewIn;
      this.headerBinding = headerBindingIn;
    }

}
