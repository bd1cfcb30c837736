/*
 * Keeps direct references to the views of one item layout, so they are found once and reused: a
 * root LinearLayout, eight text labels and two images.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViews {
    public final ImageView icon1;
    public final ImageView icon2;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final LinearLayout rootLayout;

    /**
     * The arguments come in a different order from the fields, with the root first, then labels 1
     * to 8, then both icons, so callers must pass them in exactly that order.
     */
    public ItemViews(LinearLayout rootLayout, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6, TextView label7, TextView label8, ImageView icon1, ImageView icon2) {
        this.rootLayout = rootLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.icon1 = icon1;
        this.icon2 = icon2;
    }
}
