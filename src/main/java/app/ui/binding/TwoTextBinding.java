/*
 * Holds a root LinearLayout and two TextViews, textA and textB, stored by the constructor in that
 * argument order; DualTextBinding has the identical shape.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

public final class TwoTextBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    @NonNull
    public final android.widget.TextView textA;

    @NonNull
    public final android.widget.TextView textB;

    public TwoTextBinding (@NonNull android.widget.LinearLayout layoutIn, @NonNull android.widget.TextView textAIn, @NonNull android.widget.TextView textBIn) {
      this.layout = layoutIn;
      this.textA = textAIn;
      this.textB = textBIn;
    }

}
