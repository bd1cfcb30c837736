/*
 * Pairs a summary key TextView with its value TextView under a root LinearLayout, holding all
 * three as final fields that the constructor sets once.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Summary item binding. */
public final class ItemSummaryBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView summaryKey;

    @NonNull
    public final TextView summaryValue;

    /**
     * The key comes before the value in the argument list.
     */
    public ItemSummaryBinding(
            @NonNull LinearLayout root,
            @NonNull TextView summaryKey,
            @NonNull TextView summaryValue
    ) {
        this.root = root;
        this.summaryKey = summaryKey;
        this.summaryValue = summaryValue;
    }


}
