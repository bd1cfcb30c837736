/*
 * Holds a root LinearLayout, an EasyRecyclerView, a RadioGroup with one RadioButton and four
 * nested binding objects as public final fields. The constructor copies its arguments into those
 * fields with no checks and adds no behaviour. first through fourth are a HeaderBarBinding, an
 * ErrorViewBinding, a HeaderBinding and a SimpleBinding, in that order.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class RadioListViews {
    public final LinearLayout root;
    public final EasyRecyclerView recycler;
    public final RadioButton middleButton;
    public final RadioGroup group;
    public final HeaderBarBinding first;
    public final ErrorViewBinding second;
    public final HeaderBinding third;
    public final SimpleBinding fourth;

    public RadioListViews(LinearLayout root, EasyRecyclerView recycler, RadioButton leftButton, RadioButton middleButton, RadioButton rightButton, RadioGroup group, HeaderBarBinding first, ErrorViewBinding second, HeaderBinding third, SimpleBinding fourth) {
        this.root = root;
        this.recycler = recycler;
        this.middleButton = middleButton;
        this.group = group;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
