/*
 * Holds a root LinearLayout and a single TextView, each set once by the constructor from its
 * arguments.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

public final class PairBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    @NonNull
    public final android.widget.TextView text;

    public PairBinding (@NonNull android.widget.LinearLayout layoutIn, @NonNull android.widget.TextView textIn) {
      this.layout = layoutIn;
      this.text = textIn;
    }

}
