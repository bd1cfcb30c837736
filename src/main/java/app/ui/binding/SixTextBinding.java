/*
 * Holds three key and value TextView pairs as final fields, each set once by the constructor from
 * the argument of the same name.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Binding with six TextViews. */
public final class SixTextBinding {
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

    @NonNull
    public final TextView valueThree;

    /**
     * After the leading LinearLayout, the six TextViews alternate key and value, starting with
     * keyOne, and bind by position alone, so swapping two arguments compiles but binds the wrong
     * view.
     */
    public SixTextBinding(
            @NonNull LinearLayout container,
            @NonNull TextView keyOne,
            @NonNull TextView valueOne,
            @NonNull TextView keyTwo,
            @NonNull TextView valueTwo,
            @NonNull TextView keyThree,
            @NonNull TextView valueThree
    ) {
        this.keyOne = keyOne;
        this.valueOne = valueOne;
        this.keyTwo = keyTwo;
        this.valueTwo = valueTwo;
        this.keyThree = keyThree;
        this.valueThree = valueThree;
    }
}
