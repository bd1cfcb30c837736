package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Binding with three TextViews. */
public final class ThreeTextBinding {
    @NonNull
    public final TextView valueSix;

    @NonNull
    public final TextView valueFive;

    @NonNull
    public final TextView valueFour;

    /**
     * root is not stored. Arguments run valueSix, valueFive, valueFour, and each field takes the
     * argument of the same name.
     */
    public ThreeTextBinding(
            @NonNull RelativeLayout root,
            @NonNull TextView valueSix,
            @NonNull TextView valueFive,
            @NonNull TextView valueFour
    ) {
        this.valueSix = valueSix;
        this.valueFive = valueFive;
        this.valueFour = valueFour;
    }
}
