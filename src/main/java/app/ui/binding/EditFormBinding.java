/*
 * Holds a form layout's views: a root LinearLayout, three DeleteEditText inputs, one TextView
 * label and a nested HeaderBinding, all stored by the constructor as given.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.bririno.brinovan.ui.view.DeleteEditText;

public final class EditFormBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    @NonNull
    public final DeleteEditText inputA;

    @NonNull
    public final android.widget.TextView label;

    @NonNull
    public final DeleteEditText inputB;

    @NonNull
    public final DeleteEditText inputC;

    @NonNull
    public final HeaderBinding headerBinding;

    /**
     * Argument order is layout, inputA, label, inputB, inputC, header; the label sits between the
     * first and second inputs.
     */
    public EditFormBinding (@NonNull android.widget.LinearLayout layoutIn, @NonNull DeleteEditText inputAIn, @NonNull android.widget.TextView labelIn, @NonNull DeleteEditText inputBIn, @NonNull DeleteEditText inputCIn, @NonNull HeaderBinding headerBindingIn) {
      this.layout = layoutIn;
      this.inputA = inputAIn;
      this.label = labelIn;
      this.inputB = inputBIn;
      this.inputC = inputCIn;
      this.headerBinding = headerBindingIn;
    }

}
