/*
 * Holds a root LinearLayout and two TextViews, stored unchanged by the constructor; TwoTextBinding
 * has the same fields and constructor shape.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

public final class DualTextBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    @NonNull
    public final android.widget.TextView textA;

    @NonNull
    public final android.widget.TextView textB;

    public DualTextBinding (@NonNull android.widget.LinearLayout layoutIn, @NonNull android.widget.TextView textAIn, @NonNull android.widget.TextView textBIn) {
      this.layout = layoutIn;
      this.textA = textAIn;
      this.textB = textBIn;
    }

}
