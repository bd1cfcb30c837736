package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

/** The login screen (activity_login): its login and register tabs under the header. */
public final class ActivityLoginBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RadioGroup loginRg;

    @NonNull
    public final RadioButton rbLogin;

    @NonNull
    public final RadioButton rbRegister;

    /**
     * The caller builds the nested binding and passes it in; this class only keeps the reference.
     */
    @NonNull
    public final HeaderBinding viewHeader;

    /**
     * rbLoginFl sits between the two radio buttons but is not stored. Callers still have to
     * pass it in that position to keep the later arguments lined up.
     */
    public ActivityLoginBinding(
            @NonNull LinearLayout root,
            @NonNull RadioGroup loginRg,
            @NonNull RadioButton rbLogin,
            @NonNull FrameLayout rbLoginFl,
            @NonNull RadioButton rbRegister,
            @NonNull HeaderBinding viewHeader
    ) {
        this.root = root;
        this.loginRg = loginRg;
        this.rbLogin = rbLogin;
        this.rbRegister = rbRegister;
        this.viewHeader = viewHeader;
    }
}
