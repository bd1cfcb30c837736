/*
 * Holds the views of an input form as final fields: the root LinearLayout, a title with its icon,
 * three DeleteEditText inputs, and a code text with an image. The constructor sets every field
 * once from the argument of the same name.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bririno.brinovan.ui.view.DeleteEditText;

/** Card form binding. */
public final class InputFormBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView titleIcon;

    /**
     * nameEdit, phoneEdit and codeEdit share the DeleteEditText type and follow that order in the
     * constructor, so only position tells them apart.
     */
    @NonNull
    public final DeleteEditText nameEdit;

    @NonNull
    public final DeleteEditText phoneEdit;

    @NonNull
    public final DeleteEditText codeEdit;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final ImageView codeImage;

    public InputFormBinding(
            @NonNull LinearLayout root,
            @NonNull TextView title,
            @NonNull ImageView titleIcon,
            @NonNull DeleteEditText nameEdit,
            @NonNull DeleteEditText phoneEdit,
            @NonNull DeleteEditText codeEdit,
            @NonNull TextView codeText,
            @NonNull ImageView codeImage
    ) {
        this.root = root;
        this.title = title;
        this.titleIcon = titleIcon;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.codeText = codeText;
        this.codeImage = codeImage;
    }
}
