/*
 * Groups final references to one screen's views: a root LinearLayout, two RadioButtons with their
 * RadioGroup, and a nested HeaderBinding for the header part.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

public final class ActivityTransactionBinding {

    @NonNull
    public final android.widget.LinearLayout layout;

    @NonNull
    public final android.widget.RadioButton radioA;

    @NonNull
    public final android.widget.RadioButton radioB;

    @NonNull
    public final android.widget.RadioGroup radioGroup;

    @NonNull
    public final HeaderBinding headerBinding;

    /**
     * Stores the given views without looking anything up, so the caller must find or build each
     * one, including the HeaderBinding, before calling.
     */
    public ActivityTransactionBinding (@NonNull android.widget.LinearLayout layoutIn, @NonNull android.widget.FrameLayout fragmentIn, @NonNull android.widget.RadioButton radioAIn, @NonNull android.widget.RadioButton radioBIn, @NonNull android.widget.RadioGroup radioGroupIn, @NonNull HeaderBinding headerBindingIn) {
      this.layout = layoutIn;
      this.radioA = radioAIn;
      this.radioB = radioBIn;
      this.radioGroup = radioGroupIn;
      this.headerBinding = headerBindingIn;
    }

}
