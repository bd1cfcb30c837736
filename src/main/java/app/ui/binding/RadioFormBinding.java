/*
 * Holds a form's root LinearLayout, two RadioButtons, a RadioGroup and a FrameLayout for content
 * as final fields, each set once by the constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

/** Page with RadioGroup. */
public final class RadioFormBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RadioButton firstRadio;

    @NonNull
    public final RadioButton secondRadio;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Both buttons come before the RadioGroup in the argument list, and each one is kept in its
     * own field.
     */
    public RadioFormBinding(
            @NonNull LinearLayout root,
            @NonNull RadioButton firstRadio,
            @NonNull RadioButton secondRadio,
            @NonNull RadioGroup radioGroup,
            @NonNull FrameLayout contentLayout
    ) {
        this.root = root;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.radioGroup = radioGroup;
        this.contentLayout = contentLayout;
    }
}
