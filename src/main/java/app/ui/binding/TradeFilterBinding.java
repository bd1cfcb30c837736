package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

/** Filter panel binding. */
public final class TradeFilterBinding {
    @NonNull
    public final LinearLayout filterPanel;

    @NonNull
    public final RadioGroup filterGroup;

    @NonNull
    public final RadioButton firstFilterRadio;

    @NonNull
    public final RadioButton secondFilterRadio;

    /**
     * The caller builds the nested binding and passes it in; this class only keeps the reference.
     */
    @NonNull
    public final HeaderBinding nestedBinding;

    /**
     * contentLayout sits between the two radio buttons but is not stored. Callers still have to
     * pass it in that position to keep the later arguments lined up.
     */
    public TradeFilterBinding(
            @NonNull LinearLayout filterPanel,
            @NonNull RadioGroup filterGroup,
            @NonNull RadioButton firstFilterRadio,
            @NonNull FrameLayout contentLayout,
            @NonNull RadioButton secondFilterRadio,
            @NonNull HeaderBinding nestedBinding
    ) {
        this.filterPanel = filterPanel;
        this.filterGroup = filterGroup;
        this.firstFilterRadio = firstFilterRadio;
        this.secondFilterRadio = secondFilterRadio;
        this.nestedBinding = nestedBinding;
    }
}
