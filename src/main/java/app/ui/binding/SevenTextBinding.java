/*
 * Holds seven TextViews, textA to textG, each set once from the constructor; callers reach the
 * views only through these fields.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

public final class SevenTextBinding {

    @NonNull
    public final android.widget.TextView textA;

    @NonNull
    public final android.widget.TextView textB;

    @NonNull
    public final android.widget.TextView textC;

    @NonNull
    public final android.widget.TextView textD;

    @NonNull
    public final android.widget.TextView textE;

    @NonNull
    public final android.widget.TextView textF;

    @NonNull
    public final android.widget.TextView textG;

    /**
     * After the leading LinearLayout, the seven TextViews are taken in letter order; each
     * assignment is independent, so the order of the statements below has no effect.
     */
    public SevenTextBinding (@NonNull android.widget.LinearLayout rootIn, @NonNull android.widget.TextView textAIn, @NonNull android.widget.TextView textBIn, @NonNull android.widget.TextView textCIn, @NonNull android.widget.TextView textDIn, @NonNull android.widget.TextView textEIn, @NonNull android.widget.TextView textFIn, @NonNull android.widget.TextView textGIn) {
      this.textA = textAIn;
      this.textB = textBIn;
      this.textC = textCIn;
      this.textD = textDIn;
      this.textF = textFIn;
      this.textE = textEIn;
      this.textG = textGIn;
    }

}
