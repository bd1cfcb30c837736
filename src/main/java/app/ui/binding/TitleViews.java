/*
 * Bundles a root LinearLayout, title and subtitle TextViews and a HeaderBinding named extra. The
 * constructor stores each argument unchanged in a public final field.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleViews {
    public final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final HeaderBinding extra;

    public TitleViews(LinearLayout root, TextView title, TextView subtitle, HeaderBinding extra) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
    }
}
