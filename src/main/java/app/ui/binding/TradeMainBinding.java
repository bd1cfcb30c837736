/*
 * Holds the views of a trade screen as final fields: a root RelativeLayout, a tab RadioGroup with
 * five RadioButtons, a title text and a footer text, five LinearLayout panels, and a
 * RelativeLayout passed between the second and third panels. The constructor sets each field once
 * from the argument of the same name, so the binding stays tied to those view objects. Panels and
 * buttons are numbered in the order they are passed.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Trade main page binding. */
public final class TradeMainBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RadioGroup tabGroup;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout firstPanel;

    @NonNull
    public final LinearLayout secondPanel;

    @NonNull
    public final RelativeLayout panelLayout;

    @NonNull
    public final LinearLayout thirdPanel;

    @NonNull
    public final LinearLayout fourthPanel;

    @NonNull
    public final LinearLayout fifthPanel;

    /**
     * radioOne through radioFive are kept in separate fields next to tabGroup, so code can reach a
     * button directly instead of through the group.
     */
    @NonNull
    public final RadioButton radioOne;

    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final RadioButton radioThree;

    @NonNull
    public final RadioButton radioFour;

    @NonNull
    public final RadioButton radioFive;

    @NonNull
    public final TextView footerText;

    /**
     * The panels run first, second, panelLayout, third, fourth, fifth; root and panelLayout are
     * both RelativeLayouts and bind by position.
     */
    public TradeMainBinding(
            @NonNull RelativeLayout root,
            @NonNull FrameLayout contentLayout,
            @NonNull RadioGroup tabGroup,
            @NonNull TextView titleText,
            @NonNull LinearLayout firstPanel,
            @NonNull LinearLayout secondPanel,
            @NonNull RelativeLayout panelLayout,
            @NonNull LinearLayout thirdPanel,
            @NonNull LinearLayout fourthPanel,
            @NonNull LinearLayout fifthPanel,
            @NonNull RadioButton radioOne,
            @NonNull RadioButton radioTwo,
            @NonNull RadioButton radioThree,
            @NonNull RadioButton radioFour,
            @NonNull RadioButton radioFive,
            @NonNull TextView footerText
    ) {
        this.root = root;
        this.tabGroup = tabGroup;
        this.titleText = titleText;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.panelLayout = panelLayout;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.footerText = footerText;
    }
}
