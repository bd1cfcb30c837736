/*
 * Keeps one LinearLayout reference; WebActivityBinding.inflate builds it by passing the same view
 * for both parameters.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

public final class SimpleBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    public SimpleBinding (@NonNull android.widget.LinearLayout rootIn, @NonNull android.widget.LinearLayout layoutIn) {
      this.layout = layoutIn;
    }

}
