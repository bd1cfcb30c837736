/*
 * Keeps a header text, a header icon and a header hint as final fields, set once by the
 * constructor from the matching arguments.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Icon with title pair binding. */
public final class IconTitleBinding {
    @NonNull
    public final TextView headerText;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final TextView headerHint;

    /**
     * headerText and headerHint are both TextViews, so passing them in swapped order compiles and
     * binds each one to the other's field.
     */
    public IconTitleBinding(
            @NonNull RelativeLayout root,
            @NonNull TextView headerText,
            @NonNull ImageView headerIcon,
            @NonNull TextView headerHint
    ) {
        this.headerText = headerText;
        this.headerIcon = headerIcon;
        this.headerHint = headerHint;
    }
}
