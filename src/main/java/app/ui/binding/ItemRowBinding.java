/*
 * Holds a row item's child views: labelA, layoutA, textA, textB, iconA, iconB and layoutB, in the
 * order the constructor takes them after the root LinearLayout.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

public final class ItemRowBinding {

    @NonNull
    public final android.widget.TextView labelA;

    @NonNull
    public final android.widget.LinearLayout layoutA;

    @NonNull
    public final android.widget.TextView textA;

    @NonNull
    public final android.widget.TextView textB;

    @NonNull
    public final android.widget.ImageView iconA;

    @NonNull
    public final android.widget.ImageView iconB;

    @NonNull
    public final android.widget.LinearLayout layoutB;

    /**
     * Positional arguments with repeated types side by side (two TextViews, then two ImageViews),
     * so swapping textA with textB or iconA with iconB compiles but binds them the wrong way
     * round.
     */
    public ItemRowBinding (@NonNull android.widget.LinearLayout rootIn, @NonNull android.widget.TextView labelAIn, @NonNull android.widget.LinearLayout layoutAIn, @NonNull android.widget.TextView textAIn, @NonNull android.widget.TextView textBIn, @NonNull android.widget.ImageView iconAIn, @NonNull android.widget.ImageView iconBIn, @NonNull android.widget.LinearLayout layoutBIn) {
      this.labelA = labelAIn;
      this.layoutA = layoutAIn;
      this.textA = textAIn;
      this.textB = textBIn;
      this.iconA = iconAIn;
      this.iconB = iconBIn;
      this.layoutB = layoutBIn;
    }

}
