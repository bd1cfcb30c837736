/*
 * Gathers the views of a detail screen into one object of final fields: a NestedScrollView, card
 * title and subtitle texts, rows of LinearLayouts with title and value texts, a countdown area,
 * and a progress section with a ProgressBar. Only the constructor sets the fields, so each binding
 * stays tied to the view objects it was built with, and changes made through a field act on those
 * same objects. Many arguments share a type, so a mixed-up argument order still compiles and binds
 * the wrong view; only the parameter order guards against it.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/** Detail page binding. */
public final class DetailPageBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final LinearLayout cardContainer;

    @NonNull
    public final TextView cardSubtitle;

    @NonNull
    public final LinearLayout cardBodyOne;

    @NonNull
    public final TextView contentLabel;

    @NonNull
    public final TextView statusDate;

    @NonNull
    public final TextView created;

    @NonNull
    public final LinearLayout dataRow;

    @NonNull
    public final LinearLayout rowLayoutOne;

    @NonNull
    public final LinearLayout rowLayoutTwo;

    @NonNull
    public final TextView rowTitleOne;

    @NonNull
    public final LinearLayout rowLayoutThree;

    @NonNull
    public final TextView rowValueOne;

    @NonNull
    public final TextView rowTitleTwo;

    @NonNull
    public final LinearLayout rowLayoutFour;

    @NonNull
    public final LinearLayout rowLayoutFive;

    @NonNull
    public final LinearLayout rowLayoutSix;

    @NonNull
    public final TextView rowValueTwo;

    @NonNull
    public final ImageView buttonIcon;

    @NonNull
    public final TextView rowValueThree;

    @NonNull
    public final RelativeLayout countdownLayout;

    /**
     * Filled from the constructor argument named progressHint, the TextView passed between
     * countdownLayout and bottomIcon.
     */
    @NonNull
    public final TextView countdownText;

    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final TextView elapsed;

    @NonNull
    public final TextView progressTitle;

    /**
     * Held by reference, so any range or value a caller sets through this field goes to the
     * ProgressBar that was passed in.
     */
    @NonNull
    public final ProgressBar progress;

    /**
     * This field and progressPercentages are LinearLayouts, not TextViews, so any text shown in
     * these areas sits in their child views and is reached through these containers.
     */
    @NonNull
    public final LinearLayout progressAmounts;

    @NonNull
    public final LinearLayout progressPercentages;

    public DetailPageBinding(
            @NonNull NestedScrollView scrollView,
            @NonNull TextView cardTitle,
            @NonNull TextView cardHint,
            @NonNull LinearLayout cardContainer,
            @NonNull TextView cardSubtitle,
            @NonNull LinearLayout cardBodyOne,
            @NonNull TextView contentLabel,
            @NonNull TextView statusDate,
            @NonNull TextView created,
            @NonNull LinearLayout dataRow,
            @NonNull LinearLayout rowLayoutOne,
            @NonNull LinearLayout rowLayoutTwo,
            @NonNull TextView rowTitleOne,
            @NonNull LinearLayout rowLayoutThree,
            @NonNull TextView rowValueOne,
            @NonNull TextView rowTitleTwo,
            @NonNull LinearLayout rowLayoutFour,
            @NonNull LinearLayout rowLayoutFive,
            @NonNull LinearLayout rowLayoutSix,
            @NonNull TextView rowValueTwo,
            @NonNull ImageView buttonIcon,
            @NonNull TextView rowValueThree,
            @NonNull RelativeLayout countdownLayout,
            @NonNull TextView progressHint,
            @NonNull ImageView bottomIcon,
            @NonNull TextView elapsed,
            @NonNull TextView progressTitle,
            @NonNull ProgressBar progress,
            @NonNull LinearLayout progressAmounts,
            @NonNull LinearLayout progressPercentages
    ) {
        // Each field takes the argument of its own name, in parameter order, with countdownText as
        // the one exception noted on that field.
        this.scrollView = scrollView;
        this.cardTitle = cardTitle;
        this.cardContainer = cardContainer;
        this.cardSubtitle = cardSubtitle;
        this.cardBodyOne = cardBodyOne;
        this.contentLabel = contentLabel;
        this.statusDate = statusDate;
        this.created = created;
        this.dataRow = dataRow;
        this.rowLayoutOne = rowLayoutOne;
        this.rowLayoutTwo = rowLayoutTwo;
        this.rowTitleOne = rowTitleOne;
        this.rowLayoutThree = rowLayoutThree;
        this.rowValueOne = rowValueOne;
        this.rowTitleTwo = rowTitleTwo;
        this.rowLayoutFour = rowLayoutFour;
        this.rowLayoutFive = rowLayoutFive;
        this.rowLayoutSix = rowLayoutSix;
        this.rowValueTwo = rowValueTwo;
        this.buttonIcon = buttonIcon;
        this.rowValueThree = rowValueThree;
        this.countdownLayout = countdownLayout;
        this.countdownText = progressHint;
        this.bottomIcon = bottomIcon;
        this.elapsed = elapsed;
        this.progressTitle = progressTitle;
        this.progress = progress;
        this.progressAmounts = progressAmounts;
        this.progressPercentages = progressPercentages;
    }


}
