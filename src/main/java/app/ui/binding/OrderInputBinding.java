package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bririno.brinovan.ui.view.DeleteEditText;

/** Order input binding. */
public final class OrderInputBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView inputTitle;

    @NonNull
    public final ImageView inputIcon;

    /**
     * priceInput and quantityInput share a type. Passing them in swapped order compiles, but each
     * field then refers to the other view.
     */
    @NonNull
    public final DeleteEditText priceInput;

    @NonNull
    public final DeleteEditText quantityInput;

    public OrderInputBinding(
            @NonNull LinearLayout root,
            @NonNull TextView inputTitle,
            @NonNull ImageView inputIcon,
            @NonNull DeleteEditText priceInput,
            @NonNull DeleteEditText quantityInput
    ) {
        this.root = root;
        this.inputTitle = inputTitle;
        this.inputIcon = inputIcon;
        this.priceInput = priceInput;
        this.quantityInput = quantityInput;
    }
}
