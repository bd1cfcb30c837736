/*
 * Holds a list item's views: a root LinearLayout, two ImageViews, seven TextViews textA to textG
 * and a divider View. The constructor copies each argument into its final field and performs no
 * lookups.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

public final class ListItemBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.TextView textA;

    @NonNull
    public final android.widget.TextView textB;

    @NonNull
    public final android.widget.ImageView icon2;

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
     * divider is typed as a plain View, so any view subclass can be passed.
     */
    @NonNull
    public final android.view.View divider;

    // extraTextIn is passed in but not kept
    public ListItemBinding (@NonNull android.widget.LinearLayout layoutIn, @NonNull android.widget.ImageView iconIn, @NonNull android.widget.TextView textAIn, @NonNull android.widget.TextView textBIn, @NonNull android.widget.ImageView icon2In, @NonNull android.widget.TextView textCIn, @NonNull android.widget.TextView extraTextIn, @NonNull android.widget.TextView textDIn, @NonNull android.widget.TextView textEIn, @NonNull android.widget.TextView textFIn, @NonNull android.widget.TextView textGIn, @NonNull android.view.View dividerIn) {
      // Twelve positional arguments; textDIn is the eighth, after extraTextIn, so a caller listing
      // the TextViews in field order must put one more TextView between textCIn and textDIn.
      this.layout = layoutIn;
      this.icon = iconIn;
      this.textA = textAIn;
      this.textB = textBIn;
      this.icon2 = icon2In;
      this.textC = textCIn;
      this.textD = textDIn;
      this.textE = textEIn;
      this.textF = textFIn;
      this.textG = textGIn;
      this.divider = dividerIn;
    }

}
