/*
 * Holds a form screen's views: a root LinearLayout, nested error, header and progress bindings, a
 * DeleteEditText, an ImageView, TextViews textA to textG and a second LinearLayout. The
 * constructor stores each argument in the matching final field and does no lookups, so the caller
 * must resolve every view, including the nested bindings, first.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.bririno.brinovan.ui.view.DeleteEditText;

public final class FormBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    /**
     * The three nested bindings come right after the root in the constructor, before any plain
     * view.
     */
    @NonNull
    public final ErrorViewBinding errorBinding;

    @NonNull
    public final HeaderBinding headerBinding;

    @NonNull
    public final SimpleBinding progressBinding;

    @NonNull
    public final DeleteEditText inputEdit;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.TextView textA;

    @NonNull
    public final android.widget.LinearLayout layoutB;

    @NonNull
    public final android.widget.TextView textB;

    @NonNull
    public final android.widget.TextView textC;

    @NonNull
    public final android.widget.TextView textD;

    @NonNull
    public final android.widget.TextView textE;

    @NonNull
    public final android.widget.TextView textF;

    @NonNull
    public final android.widget.TextView textG;

    /**
     * Fourteen positional arguments; layoutB sits between textA and textB, so the seven TextViews
     * are not contiguous, and a swap among them still compiles.
     */
    public FormBinding (@NonNull android.widget.LinearLayout layoutIn, @NonNull ErrorViewBinding errorBindingIn, @NonNull HeaderBinding headerBindingIn, @NonNull SimpleBinding progressBindingIn, @NonNull DeleteEditText inputEditIn, @NonNull android.widget.ImageView iconIn, @NonNull android.widget.TextView textAIn, @NonNull android.widget.LinearLayout layoutBIn, @NonNull android.widget.TextView textBIn, @NonNull android.widget.TextView textCIn, @NonNull android.widget.TextView textDIn, @NonNull android.widget.TextView textEIn, @NonNull android.widget.TextView textFIn, @NonNull android.widget.TextView textGIn) {
      this.layout = layoutIn;
      this.errorBinding = errorBindingIn;
      this.headerBinding = headerBindingIn;
      this.progressBinding = progressBindingIn;
      this.inputEdit = inputEditIn;
      this.icon = iconIn;
      this.textA = textAIn;
      this.layoutB = layoutBIn;
      this.textB = textBIn;
      this.textC = textCIn;
      this.textD = textDIn;
      this.textE = textEIn;
      this.textF = textFIn;
      this.textG = textGIn;
    }

}
