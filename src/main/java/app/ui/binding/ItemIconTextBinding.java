/*
 * Holds a list item's root LinearLayout, icon, title and subtitle as final fields, each assigned
 * once from the constructor argument of the same name.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Item layout binding with icon and text. */
public final class ItemIconTextBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * title comes before subtitle, and both are TextViews, so their order alone decides which is
     * which.
     */
    public ItemIconTextBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView icon,
            @NonNull TextView title,
            @NonNull TextView subtitle
    ) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
