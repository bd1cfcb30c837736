/*
 * Holds five final TextView references, laid out as key, value, key, value, key, each set once by
 * the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Binding with five TextViews. */
public final class FiveTextBinding {
    @NonNull
    public final TextView keyOne;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView keyTwo;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView keyThree;

    /**
     * All five TextViews share a type, so they bind by position alone: keyOne is the second
     * argument, right after the LinearLayout.
     */
    public FiveTextBinding(
            @NonNull LinearLayout container,
            @NonNull TextView keyOne,
            @NonNull TextView valueOne,
            @NonNull TextView keyTwo,
            @NonNull TextView valueTwo,
            @NonNull TextView keyThree
    ) {
        this.keyOne = keyOne;
        this.valueOne = valueOne;
        this.keyTwo = keyTwo;
        this.valueTwo = valueTwo;
        this.keyThree = keyThree;
    }

}
