package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Quote item binding. */
public final class ItemQuoteBinding {
    @NonNull
    public final ImageView coinAvatar;

    @NonNull
    public final ImageView directionIcon;

    @NonNull
    public final TextView payAmount;

    @NonNull
    public final TextView receiveAmount;

    /**
     * root and itemLayout are accepted but not stored, so only the two icons and the two amount
     * texts can be reached. itemLayout sits between payAmount and receiveAmount.
     */
    public ItemQuoteBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView coinAvatar,
            @NonNull ImageView directionIcon,
            @NonNull TextView payAmount,
            @NonNull LinearLayout itemLayout,
            @NonNull TextView receiveAmount
    ) {
        this.coinAvatar = coinAvatar;
        this.directionIcon = directionIcon;
        this.payAmount = payAmount;
        this.receiveAmount = receiveAmount;
    }

}
