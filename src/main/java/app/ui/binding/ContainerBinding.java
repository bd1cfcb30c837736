/*
 * Holds one root LinearLayout in a final field, set once by the constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

public final class ContainerBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    public ContainerBinding (@NonNull android.widget.LinearLayout layoutIn) {
      this.layout = layoutIn;
    }

}
