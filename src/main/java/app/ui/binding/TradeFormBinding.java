/*
 * Holds the views of a large form: LinearLayout containers and rows, TextViews, an EditText, a
 * CheckBox, a Switch, two chart views, a marquee TextView, ImageViews, radio buttons in two
 * RadioGroups and a nested SimpleBinding. The constructor takes thirty-six positional arguments
 * and copies them into public final fields; it does no lookups, so the caller resolves every view
 * first. Several fields take their value from arguments whose names differ from the field's name,
 * so matching by name does not work here.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.bririno.brinovan.ui.view.AmMarqueeTextView;
import com.bririno.brinovan.ui.view.LineView;
import com.bririno.brinovan.ui.view.LineViewMove;

public final class TradeFormBinding {

    @NonNull
    public final android.widget.LinearLayout layoutTop;

    @NonNull
    public final android.widget.LinearLayout layoutBottom;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.LinearLayout layoutMiddle;

    @NonNull
    public final android.widget.TextView valueText;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView labelText;

    @NonNull
    public final android.widget.CheckBox checkBox;

    /**
     * rowFirst to rowFourth are four LinearLayouts passed one after another, so a swap among them
     * compiles unnoticed.
     */
    @NonNull
    public final android.widget.LinearLayout rowFirst;

    @NonNull
    public final android.widget.LinearLayout rowSecond;

    @NonNull
    public final android.widget.LinearLayout rowThird;

    @NonNull
    public final android.widget.LinearLayout rowFourth;

    @NonNull
    public final android.widget.TextView amountText;

    @NonNull
    public final android.widget.TextView unitText;

    @NonNull
    public final android.widget.TextView hintText;

    /**
     * inputEdit is a plain EditText, unlike the DeleteEditText inputs in EditFormBinding and
     * FormBinding.
     */
    @NonNull
    public final android.widget.EditText inputEdit;

    @NonNull
    public final android.widget.TextView suffixText;

    @NonNull
    public final LineView lineChart;

    @NonNull
    public final LineViewMove lineChartMove;

    /**
     * switchToggle is the framework android.widget.Switch, not an androidx compat switch.
     */
    @NonNull
    public final android.widget.Switch switchToggle;

    @NonNull
    public final android.widget.TextView statusText;

    @NonNull
    public final AmMarqueeTextView marqueeText;

    /**
     * Nested binding passed whole as the twenty-fifth argument; its own layout field reaches the
     * view inside it.
     */
    @NonNull
    public final SimpleBinding footerBinding;

    /**
     * Set from layoutRadioIn, the twenty-sixth argument, not from the argument named layoutTailIn.
     */
    @NonNull
    public final android.widget.LinearLayout layoutTail;

    @NonNull
    public final android.widget.TextView noteText;

    @NonNull
    public final android.widget.ImageView coverIcon;

    /**
     * Set from radioSingleIn, the twenty-ninth argument.
     */
    @NonNull
    public final android.widget.RadioButton radioFirst;

    /**
     * Set from radioTruthIn, the thirtieth argument.
     */
    @NonNull
    public final android.widget.RadioButton radioSecond;

    /**
     * Set from radioGroupSingleIn, the thirty-first argument, so it holds the group passed right
     * after radioFirst and radioSecond.
     */
    @NonNull
    public final android.widget.RadioGroup radioGroupA;

    /**
     * Set from radioWinnerIn, the thirty-fifth argument and the last RadioButton before
     * radioGroupMultiIn.
     */
    @NonNull
    public final android.widget.RadioButton radioThird;

    /**
     * Set from radioGroupMultiIn, the final argument.
     */
    @NonNull
    public final android.widget.RadioGroup radioGroupB;

    // rootIn, layoutTailIn and some of the radio buttons are passed in but not kept
    public TradeFormBinding (@NonNull android.widget.LinearLayout layoutTopIn, @NonNull android.widget.LinearLayout layoutBottomIn, @NonNull android.widget.ImageView iconIn, @NonNull android.widget.LinearLayout layoutMiddleIn, @NonNull android.widget.TextView valueTextIn, @NonNull android.widget.TextView titleTextIn, @NonNull android.widget.TextView labelTextIn, @NonNull android.widget.CheckBox checkBoxIn, @NonNull android.widget.LinearLayout rowFirstIn, @NonNull android.widget.LinearLayout rowSecondIn, @NonNull android.widget.LinearLayout rowThirdIn, @NonNull android.widget.LinearLayout rowFourthIn, @NonNull android.widget.TextView amountTextIn, @NonNull android.widget.TextView unitTextIn, @NonNull android.widget.TextView hintTextIn, @NonNull android.widget.EditText inputEditIn, @NonNull android.widget.TextView suffixTextIn, @NonNull LineView lineChartIn, @NonNull LineViewMove lineChartMoveIn, @NonNull android.widget.Switch switchToggleIn, @NonNull android.widget.TextView statusTextIn, @NonNull android.widget.RelativeLayout rootIn, @NonNull AmMarqueeTextView marqueeTextIn, @NonNull android.widget.LinearLayout layoutTailIn, @NonNull SimpleBinding footerBindingIn, @NonNull android.widget.LinearLayout layoutRadioIn, @NonNull android.widget.TextView noteTextIn, @NonNull android.widget.ImageView coverIconIn, @NonNull android.widget.RadioButton radioSingleIn, @NonNull android.widget.RadioButton radioTruthIn, @NonNull android.widget.RadioGroup radioGroupSingleIn, @NonNull android.widget.RadioButton radioDareIn, @NonNull android.widget.RadioButton radioLieIn, @NonNull android.widget.RadioButton radioSpecialIn, @NonNull android.widget.RadioButton radioWinnerIn, @NonNull android.widget.RadioGroup radioGroupMultiIn) {
      // All thirty-six parameters are positional and many share a type, so a caller that shifts
      // one TextView, LinearLayout or RadioButton still compiles but binds the wrong view; rootIn,
      // a RelativeLayout, is the twenty-second argument and separates statusTextIn from
      // marqueeTextIn.
      this.layoutTop = layoutTopIn;
      this.layoutBottom = layoutBottomIn;
      this.icon = iconIn;
      this.layoutMiddle = layoutMiddleIn;
      this.valueText = valueTextIn;
      this.titleText = titleTextIn;
      this.labelText = labelTextIn;
      this.checkBox = checkBoxIn;
      this.rowFirst = rowFirstIn;
      this.rowSecond = rowSecondIn;
      this.rowThird = rowThirdIn;
      this.rowFourth = rowFourthIn;
      this.amountText = amountTextIn;
      this.unitText = unitTextIn;
      this.hintText = hintTextIn;
      this.inputEdit = inputEditIn;
      this.suffixText = suffixTextIn;
      this.lineChart = lineChartIn;
      this.lineChartMove = lineChartMoveIn;
      this.switchToggle = switchToggleIn;
      this.statusText = statusTextIn;
      this.marqueeText = marqueeTextIn;
      this.footerBinding = footerBindingIn;
      this.layoutTail = layoutRadioIn;
      this.noteText = noteTextIn;
      this.coverIcon = coverIconIn;
      this.radioFirst = radioSingleIn;
      this.radioSecond = radioTruthIn;
      this.radioGroupA = radioGroupSingleIn;
      this.radioThird = radioWinnerIn;
      this.radioGroupB = radioGroupMultiIn;
    }

}
