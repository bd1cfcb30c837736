/*
 * Holds a card item's views: root LinearLayout, textA, an ImageView, an inner LinearLayout
 * layoutB, then textB and textC.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

public final class ItemCardBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    @NonNull
    public final android.widget.TextView textA;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.LinearLayout layoutB;

    @NonNull
    public final android.widget.TextView textB;

    @NonNull
    public final android.widget.TextView textC;

    public ItemCardBinding (@NonNull android.widget.LinearLayout layoutIn, @NonNull android.widget.TextView textAIn, @NonNull android.widget.ImageView iconIn, @NonNull android.widget.LinearLayout layoutBIn, @NonNull android.widget.TextView textBIn, @NonNull android.widget.TextView textCIn) {
      this.layout = layoutIn;
      this.textA = textAIn;
      this.icon = iconIn;
      this.layoutB = layoutBIn;
      this.textB = textBIn;
      this.textC = textCIn;
    }

}
