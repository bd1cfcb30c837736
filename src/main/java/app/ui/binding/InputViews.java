/*
 * Holds a root LinearLayout, two TextViews, three DeleteEditText inputs and three nested binding
 * objects as public final fields. The constructor copies each argument into the field of the same
 * name and runs no other logic. Fields keep whatever the caller passed, null included, and cannot
 * change afterwards. nameInput, phoneInput and codeInput share a type, so the compiler cannot
 * catch a swap between them.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.ui.view.DeleteEditText;

public final class InputViews {
    public final LinearLayout root;
    public final TextView title;
    public final DeleteEditText nameInput;
    public final TextView label;
    public final DeleteEditText phoneInput;
    public final DeleteEditText codeInput;
    public final ErrorViewBinding first;
    public final HeaderBinding second;
    public final SimpleBinding third;

    public InputViews(LinearLayout root, TextView title, DeleteEditText nameInput, TextView label, DeleteEditText phoneInput, DeleteEditText codeInput, ErrorViewBinding first, HeaderBinding second, SimpleBinding third) {
        this.root = root;
        this.title = title;
        this.nameInput = nameInput;
        this.label = label;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
