/*
 * Keeps a single title TextView in a final field, taken from the second of the constructor's two
 * arguments.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Title header binding. */
public final class TitleBinding {
    @NonNull
    public final TextView title;

    public TitleBinding(@NonNull LinearLayout root, @NonNull TextView title) {
        this.title = title;
    }
}
