/*
 * Holds the views of eight entries. For each n from 1 to 8 there is a RelativeLayout itemN, a
 * TextView labelN and an ImageView iconN, plus one LinearLayout container. The constructor assigns
 * every argument to the public final field of the same name and runs no logic, so the references
 * stay fixed once the object is built.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class MenuViews {
    public final RelativeLayout item1;
    public final TextView label1;
    public final ImageView icon1;
    public final LinearLayout container;
    public final ImageView icon2;
    public final TextView label2;
    public final RelativeLayout item2;
    public final ImageView icon3;
    public final TextView label3;
    public final RelativeLayout item3;
    public final ImageView icon4;
    public final TextView label4;
    public final RelativeLayout item4;
    public final ImageView icon5;
    public final TextView label5;
    public final RelativeLayout item5;
    public final ImageView icon6;
    public final TextView label6;
    public final RelativeLayout item6;
    public final ImageView icon7;
    public final TextView label7;
    public final RelativeLayout item7;
    public final ImageView icon8;
    public final TextView label8;
    public final RelativeLayout item8;

    /**
     * Parameter order is not uniform. Entry 1 comes as item, label, icon, then container follows,
     * and entries 2 to 8 each come as icon, label, item. Passing icon3 where icon2 belongs still
     * compiles because the types match, so callers must follow this exact order.
     */
    public MenuViews(RelativeLayout item1, TextView label1, ImageView icon1, LinearLayout container, ImageView icon2, TextView label2, RelativeLayout item2, ImageView icon3, TextView label3, RelativeLayout item3, ImageView icon4, TextView label4, RelativeLayout item4, ImageView icon5, TextView label5, RelativeLayout item5, ImageView icon6, TextView label6, RelativeLayout item6, ImageView icon7, TextView label7, RelativeLayout item7, ImageView icon8, TextView label8, RelativeLayout item8) {
        this.item1 = item1;
        this.label1 = label1;
        this.icon1 = icon1;
        this.container = container;
        this.icon2 = icon2;
        this.label2 = label2;
        this.item2 = item2;
        this.icon3 = icon3;
        this.label3 = label3;
        this.item3 = item3;
        this.icon4 = icon4;
        this.label4 = label4;
        this.item4 = item4;
        this.icon5 = icon5;
        this.label5 = label5;
        this.item5 = item5;
        this.icon6 = icon6;
        this.label6 = label6;
        this.item6 = item6;
        this.icon7 = icon7;
        this.label7 = label7;
        this.item7 = item7;
        this.icon8 = icon8;
        this.label8 = label8;
        this.item8 = item8;
    }
}
