/*
 * Bundles the views of a countdown list entry: a title TextView, a CountDownView, three
 * LinearLayouts, eight TextViews and two ImageViews. It has the same shape as CountdownBinding
 * without the subtitle, with the labels named textA to textH, and the constructor only stores the
 * references it is given.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.bririno.brinovan.ui.view.CountDownView;

public final class CountdownListBinding {

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final CountDownView countDownView;

    @NonNull
    public final android.widget.LinearLayout layoutA;

    @NonNull
    public final android.widget.LinearLayout layoutB;

    @NonNull
    public final android.widget.LinearLayout layoutC;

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

    /**
     * As in CountdownBinding, iconA falls between textG and textH, so the eight TextView arguments
     * are not contiguous.
     */
    @NonNull
    public final android.widget.ImageView iconA;

    @NonNull
    public final android.widget.TextView textH;

    @NonNull
    public final android.widget.ImageView iconB;

    /**
     * The sixteen arguments are positional: root, title, countdown, layouts A to C, texts A to G,
     * iconA, textH, iconB. Several share the TextView type, so a misplaced argument compiles and
     * binds the wrong view without any error.
     */
    public CountdownListBinding (@NonNull android.widget.LinearLayout rootIn, @NonNull android.widget.TextView titleTextIn, @NonNull CountDownView countDownViewIn, @NonNull android.widget.LinearLayout layoutAIn, @NonNull android.widget.LinearLayout layoutBIn, @NonNull android.widget.LinearLayout layoutCIn, @NonNull android.widget.TextView textAIn, @NonNull android.widget.TextView textBIn, @NonNull android.widget.TextView textCIn, @NonNull android.widget.TextView textDIn, @NonNull android.widget.TextView textEIn, @NonNull android.widget.TextView textFIn, @NonNull android.widget.TextView textGIn, @NonNull android.widget.ImageView iconAIn, @NonNull android.widget.TextView textHIn, @NonNull android.widget.ImageView iconBIn) {
      this.titleText = titleTextIn;
      this.countDownView = countDownViewIn;
      this.layoutA = layoutAIn;
      this.layoutB = layoutBIn;
      this.layoutC = layoutCIn;
      this.textA = textAIn;
      this.textB = textBIn;
      this.textC = textCIn;
      this.textD = textDIn;
      this.textE = textEIn;
      this.textF = textFIn;
      this.textG = textGIn;
      this.iconA = iconAIn;
      this.textH = textHIn;
      this.iconB = iconBIn;
    }

}
