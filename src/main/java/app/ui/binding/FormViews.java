package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.ui.view.DeleteEditText;

/**
 * Holds the form screen's views. Each field is final and stored exactly as passed, nulls included.
 */
public final class FormViews {
    public final LinearLayout root;
    public final TextView title;
    public final DeleteEditText nameInput;
    public final DeleteEditText phoneInput;
    public final DeleteEditText codeInput;
    public final DeleteEditText addressInput;
    public final DeleteEditText remarkInput;
    public final TextView hint;
    public final LinearLayout container;
    public final TextView label;
    public final TextView subtitle;
    public final ErrorViewBinding first;
    public final HeaderBinding second;
    public final SimpleBinding third;

    /**
     * Five DeleteEditText parameters sit side by side, so swapped arguments still compile and bind
     * the wrong inputs.
     */
    public FormViews(LinearLayout root, TextView title, DeleteEditText nameInput, DeleteEditText phoneInput, DeleteEditText codeInput, DeleteEditText addressInput, DeleteEditText remarkInput, TextView hint, LinearLayout container, TextView label, TextView subtitle, ErrorViewBinding first, HeaderBinding second, SimpleBinding third) {
        this.root = root;
        this.title = title;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.addressInput = addressInput;
        this.remarkInput = remarkInput;
        this.hint = hint;
        this.container = container;
        this.label = label;
        this.subtitle = subtitle;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
