/*
 * Bundles the views of a countdown-style layout: title and subtitle TextViews, a CountDownView,
 * three LinearLayouts, eight labels and two ImageViews. The caller looks each view up and passes
 * it to the constructor, which only stores the references in public final fields, so the set of
 * views cannot change after construction.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.bririno.brinovan.ui.view.CountDownView;

public final class CountdownBinding {

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final CountDownView countDownView;

    @NonNull
    public final android.widget.LinearLayout layoutA;

    @NonNull
    public final android.widget.LinearLayout layoutB;

    @NonNull
    public final android.widget.LinearLayout layoutC;

    @NonNull
    public final android.widget.TextView labelA;

    @NonNull
    public final android.widget.TextView labelB;

    @NonNull
    public final android.widget.TextView labelC;

    @NonNull
    public final android.widget.TextView labelD;

    @NonNull
    public final android.widget.TextView labelE;

    @NonNull
    public final android.widget.TextView labelF;

    @NonNull
    public final android.widget.TextView labelG;

    /**
     * iconA sits between labelG and labelH in the parameter order, not after all the labels, and a
     * caller must match that.
     */
    @NonNull
    public final android.widget.ImageView iconA;

    @NonNull
    public final android.widget.TextView labelH;

    @NonNull
    public final android.widget.ImageView iconB;

    /**
     * Seventeen positional parameters, most of them TextViews, so swapping two arguments still
     * compiles but binds the wrong views; the order is root, title, subtitle, countdown, layouts A
     * to C, labels A to G, iconA, labelH, iconB.
     */
    public CountdownBinding (@NonNull android.widget.LinearLayout rootIn, @NonNull android.widget.TextView titleTextIn, @NonNull android.widget.TextView subtitleTextIn, @NonNull CountDownView countDownViewIn, @NonNull android.widget.LinearLayout layoutAIn, @NonNull android.widget.LinearLayout layoutBIn, @NonNull android.widget.LinearLayout layoutCIn, @NonNull android.widget.TextView labelAIn, @NonNull android.widget.TextView labelBIn, @NonNull android.widget.TextView labelCIn, @NonNull android.widget.TextView labelDIn, @NonNull android.widget.TextView labelEIn, @NonNull android.widget.TextView labelFIn, @NonNull android.widget.TextView labelGIn, @NonNull android.widget.ImageView iconAIn, @NonNull android.widget.TextView labelHIn, @NonNull android.widget.ImageView iconBIn) {
      this.titleText = titleTextIn;
      this.subtitleText = subtitleTextIn;
      this.countDownView = countDownViewIn;
      this.layoutA = layoutAIn;
      this.layoutB = layoutBIn;
      this.layoutC = layoutCIn;
      this.labelA = labelAIn;
      this.labelB = labelBIn;
      this.labelC = labelCIn;
      this.labelD = labelDIn;
      this.labelE = labelEIn;
      this.labelF = labelFIn;
      this.labelG = labelGIn;
      this.iconA = iconAIn;
      this.labelH = labelHIn;
      this.iconB = iconBIn;
    }

}
