/*
 * Wraps one LinearLayout in a final field, set by the single-argument constructor and never
 * reassigned afterwards.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/** Single layout holder. */
public final class SingleLayoutBinding {
    @NonNull
    public final LinearLayout contentLayout;

    public SingleLayoutBinding(@NonNull LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

}
