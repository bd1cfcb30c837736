/*
 * Holds two ImageViews and the RelativeLayout passed between them as final fields, each assigned
 * once from the argument of the same name.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

/** Icon pair binding. */
public final class IconPairBinding {
    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final RelativeLayout iconLayout;

    @NonNull
    public final ImageView iconRight;

    /**
     * The arguments run root, iconLeft, iconLayout, iconRight, so the two ImageViews are told
     * apart only by position.
     */
    public IconPairBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView iconLeft,
            @NonNull RelativeLayout iconLayout,
            @NonNull ImageView iconRight
    ) {
        this.iconLeft = iconLeft;
        this.iconLayout = iconLayout;
        this.iconRight = iconRight;
    }
}
