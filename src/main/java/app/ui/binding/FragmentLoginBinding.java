package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bririno.brinovan.ui.view.DeleteEditText;

/** The login form (fragment_login). */
public final class FragmentLoginBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final ImageView loginImagePassword;

    /**
     * loginPassword and loginPhone share a type. Passing them in swapped order compiles, but each
     * field then refers to the other view.
     */
    @NonNull
    public final DeleteEditText loginPassword;

    @NonNull
    public final DeleteEditText loginPhone;

    public FragmentLoginBinding(
            @NonNull LinearLayout root,
            @NonNull TextView btnLogin,
            @NonNull ImageView loginImagePassword,
            @NonNull DeleteEditText loginPassword,
            @NonNull DeleteEditText loginPhone
    ) {
        this.root = root;
        this.btnLogin = btnLogin;
        this.loginImagePassword = loginImagePassword;
        this.loginPassword = loginPassword;
        this.loginPhone = loginPhone;
    }
}
