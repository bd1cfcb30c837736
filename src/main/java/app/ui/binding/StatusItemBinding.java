/*
 * Holds a status item's views: a root LinearLayout, textA, an ImageView and TextViews textB, textC
 * and textD.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

public final class StatusItemBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    @NonNull
    public final android.widget.TextView textA;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.TextView textB;

    /**
     * textD is declared before textC, but the constructor takes textCIn before textDIn, so
     * argument order follows the letters, not the declarations.
     */
    @NonNull
    public final android.widget.TextView textD;

    @NonNull
    public final android.widget.TextView textC;

    public StatusItemBinding (@NonNull android.widget.LinearLayout layoutIn, @NonNull android.widget.TextView textAIn, @NonNull android.widget.ImageView iconIn, @NonNull android.widget.TextView textBIn, @NonNull android.widget.TextView textCIn, @NonNull android.widget.TextView textDIn) {
      this.layout = layoutIn;
      this.textA = textAIn;
      this.icon = iconIn;
      this.textB = textBIn;
      this.textC = textCIn;
      this.textD = textDIn;
    }

}
