/*
 * Holds the views of a progress card as final fields: a left icon with a label, a middle
 * LinearLayout with a progress title, a ProgressBar and a value text, a status text, and a right
 * RelativeLayout. The constructor sets each field once from the argument of the same name, so the
 * card stays tied to those view objects.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Progress card binding. */
public final class ProgressCardBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView iconLabel;

    @NonNull
    public final LinearLayout middleLayout;

    @NonNull
    public final TextView progressTitle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressValue;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final RelativeLayout rightLayout;

    /**
     * Four TextViews are spread through the list, iconLabel, progressTitle, progressValue and
     * statusText in that order, and they bind by position.
     */
    public ProgressCardBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView leftIcon,
            @NonNull TextView iconLabel,
            @NonNull LinearLayout middleLayout,
            @NonNull TextView progressTitle,
            @NonNull ProgressBar progressBar,
            @NonNull TextView progressValue,
            @NonNull TextView statusText,
            @NonNull RelativeLayout rightLayout
    ) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.iconLabel = iconLabel;
        this.middleLayout = middleLayout;
        this.progressTitle = progressTitle;
        this.progressBar = progressBar;
        this.progressValue = progressValue;
        this.statusText = statusText;
        this.rightLayout = rightLayout;
    }
}
