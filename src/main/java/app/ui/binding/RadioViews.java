/*
 * Holds a root LinearLayout, a RadioGroup, one RadioButton and a HeaderBinding named extra in
 * public final fields. The constructor assigns each of these once, and they never change
 * afterwards.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class RadioViews {
    public final LinearLayout root;
    public final RadioButton secondButton;
    public final RadioGroup group;
    public final HeaderBinding extra;

    public RadioViews(LinearLayout root, FrameLayout frameLayout, RadioButton firstButton, RadioButton secondButton, RadioGroup group, HeaderBinding extra) {
        this.root = root;
        this.secondButton = secondButton;
        this.group = group;
        this.extra = extra;
    }
}
