/*
 * Holds two key and value TextView pairs as final fields, each set once by the constructor from
 * the argument of the same name.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Binding with four TextViews. */
public final class FourTextBinding {
    @NonNull
    public final TextView keyOne;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView keyTwo;

    @NonNull
    public final TextView valueTwo;

    /**
     * After the LinearLayout, the arguments run keyOne, valueOne, keyTwo, valueTwo, and bind only
     * by that order.
     */
    public FourTextBinding(
            @NonNull LinearLayout container,
            @NonNull TextView keyOne,
            @NonNull TextView valueOne,
            @NonNull TextView keyTwo,
            @NonNull TextView valueTwo
    ) {
        this.keyOne = keyOne;
        this.valueOne = valueOne;
        this.keyTwo = keyTwo;
        this.valueTwo = valueTwo;
    }
}
