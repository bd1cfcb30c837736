/*
 * Holds the views of an order detail card, namely a title and value text, a copy button and a
 * detail layout, plus two nested bindings for its header and footer. The constructor takes the
 * nested bindings as finished objects, so they must be built before this one, and the card then
 * reaches their views through these fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Order detail card binding. */
public final class OrderDetailBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView detailTitle;

    @NonNull
    public final TextView detailValue;

    @NonNull
    public final ImageView copyButton;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final ErrorViewBinding headerBinding;

    @NonNull
    public final SimpleBinding footerBinding;

    public OrderDetailBinding(
            @NonNull LinearLayout root,
            @NonNull TextView detailTitle,
            @NonNull TextView detailValue,
            @NonNull ImageView copyButton,
            @NonNull LinearLayout detailLayout,
            @NonNull ErrorViewBinding headerBinding,
            @NonNull SimpleBinding footerBinding
    ) {
        this.root = root;
        this.detailTitle = detailTitle;
        this.detailValue = detailValue;
        this.copyButton = copyButton;
        this.detailLayout = detailLayout;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
    }

}
