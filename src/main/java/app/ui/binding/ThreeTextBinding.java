package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Binding with three TextViews. */
public final class ThreeTextBinding {
    @NonNull
    public final TextView bonusRecordAmount;

    @NonNull
    public final TextView bonusRecordName;

    @NonNull
    public final TextView bonusRecordTime;

    /**
     * root is not stored. Arguments run bonusRecordAmount, bonusRecordName, bonusRecordTime, and
     * each field takes the argument of the same name.
     */
    public ThreeTextBinding(
            @NonNull RelativeLayout root,
            @NonNull TextView bonusRecordAmount,
            @NonNull TextView bonusRecordName,
            @NonNull TextView bonusRecordTime
    ) {
        this.bonusRecordAmount = bonusRecordAmount;
        this.bonusRecordName = bonusRecordName;
        this.bonusRecordTime = bonusRecordTime;
    }
}
