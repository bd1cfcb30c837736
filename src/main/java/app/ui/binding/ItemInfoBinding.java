/*
 * Keeps an info title, value, icon and inner LinearLayout as final fields, assigned once by the
 * constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Item layout binding.*/
public final class ItemInfoBinding {
    @NonNull
    public final TextView infoTitle;

    @NonNull
    public final TextView infoValue;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final LinearLayout infoLayout;

    /**
     * Two LinearLayouts appear here, first and last, and infoLayout is the last one; infoTitle
     * comes before infoValue, and both are TextViews.
     */
    public ItemInfoBinding(
            @NonNull LinearLayout root,
            @NonNull TextView infoTitle,
            @NonNull TextView infoValue,
            @NonNull ImageView infoIcon,
            @NonNull LinearLayout infoLayout
    ) {
        this.infoTitle = infoTitle;
        this.infoValue = infoValue;
        this.infoIcon = infoIcon;
        this.infoLayout = infoLayout;
    }

}
