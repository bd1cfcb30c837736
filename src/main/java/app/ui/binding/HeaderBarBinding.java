/*
 * Keeps one final LinearLayout reference, the filter bar, taken from the second of the
 * constructor's two same-typed arguments.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/** Header bar binding. */
public final class HeaderBarBinding {
    @NonNull
    public final LinearLayout filterBar;

    public HeaderBarBinding(@NonNull LinearLayout root, @NonNull LinearLayout filterBar) {
        this.filterBar = filterBar;
    }
}
