/*
 * Holds the views of a detail screen: a root LinearLayout, nine TextViews textA to textI, and
 * three nested bindings for an error view, a header and a progress area. The nested bindings are
 * built separately, for example with ErrorViewBinding.bind and HeaderBinding.bind, and handed in
 * whole.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

public final class DetailBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    @NonNull
    public final android.widget.TextView textA;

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

    @NonNull
    public final android.widget.TextView textH;

    @NonNull
    public final android.widget.TextView textI;

    /**
     * Nested bindings; views inside them are reached through their own fields, for example
     * errorBinding.errorText or headerBinding.titleText.
     */
    @NonNull
    public final ErrorViewBinding errorBinding;

    @NonNull
    public final HeaderBinding headerBinding;

    @NonNull
    public final SimpleBinding progressBinding;

    /**
     * Thirteen positional arguments: the root, textA to textI in order, then the error, header and
     * progress bindings; the constructor copies each into its field.
     */
    public DetailBinding (@NonNull android.widget.LinearLayout layoutIn, @NonNull android.widget.TextView textAIn, @NonNull android.widget.TextView textBIn, @NonNull android.widget.TextView textCIn, @NonNull android.widget.TextView textDIn, @NonNull android.widget.TextView textEIn, @NonNull android.widget.TextView textFIn, @NonNull android.widget.TextView textGIn, @NonNull android.widget.TextView textHIn, @NonNull android.widget.TextView textIIn, @NonNull ErrorViewBinding errorBindingIn, @NonNull HeaderBinding headerBindingIn, @NonNull SimpleBinding progressBindingIn) {
      this.layout = layoutIn;
      this.textA = textAIn;
      this.textB = textBIn;
      this.textC = textCIn;
      this.textD = textDIn;
      this.textE = textEIn;
      this.textF = textFIn;
      this.textG = textGIn;
      this.textH = textHIn;
      this.textI = textIIn;
      this.errorBinding = errorBindingIn;
      this.headerBinding = headerBindingIn;
      this.progressBinding = progressBindingIn;
    }

}
