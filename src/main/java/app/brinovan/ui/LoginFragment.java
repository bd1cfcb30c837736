package app.brinovan.ui;

import app.ui.binding.FragmentLoginBinding;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.LoginEntity;
import com.bririno.brinovan.entity.UpdateLoginEntity;
import com.bririno.brinovan.ui.view.DeleteEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.ui.fragment.BaseFragment;
import app.net.api.ApiClient;
import app.net.api.LoginCallback;
import app.cache.UserPrefs;
import app.util.AppUtils;
import app.helper.TextHelper;

public class LoginFragment extends BaseFragment {
    public FragmentLoginBinding binding;

    public DeleteEditText phoneEdit, passwordEdit;

    public boolean passwordVisible = false;

    @Override
    public <T> void handleResult(T result, String type, Map<String, Object> params) {
        AppUtils.dismissDialog();
        if (AppUtils.stringEquals(type, "login")) {
            if (result instanceof LoginEntity) {
                LoginEntity.Data data = ((LoginEntity) result).getData();
                String token = data.getToken();
                if (!AppUtils.isBlank(token)) {
                    UserPrefs.token = "";
                    UserPrefs.prefsStore.putValue("token", token);
                }
                String userId = data.getUserId();
                if (!AppUtils.isBlank(userId)) {
                    UserPrefs.userId = "";
                    UserPrefs.prefsStore.putValue("userId", userId);
                }
                String account = data.getAccount();
                if (!AppUtils.isBlank(account)) {
                    UserPrefs.account = "";
                    UserPrefs.prefsStore.putValue("account", account);
                }
                getActivity().onBackPressed();
                bus.post(new UpdateLoginEntity());
            }
        }
    }

    @Override
    public void handleEvent(String failedReason, String type, Map<String, Object> params) {
        super.handleEvent(failedReason, type, params);
        AppUtils.dismissDialog();

        if (AppUtils.stringEquals(type, "login")) {
            Toast.makeText(getActivity(), failedReason, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        int missingId = R.id.btn_login;
        TextView btnLogin = root.findViewById(R.id.btn_login);

        if (btnLogin != null) {
            missingId = R.id.login_image_password;
            ImageView loginImagePassword = root.findViewById(R.id.login_image_password);

            if (loginImagePassword != null) {
                missingId = R.id.login_password;
                DeleteEditText loginPassword = root.findViewById(R.id.login_password);

                if (loginPassword != null) {
                    missingId = R.id.login_phone;
                    DeleteEditText loginPhone = root.findViewById(R.id.login_phone);

                    if (loginPhone != null) {
                        LinearLayout layout = (LinearLayout) root;
                        binding = new FragmentLoginBinding(layout, btnLogin, loginImagePassword, loginPassword, loginPhone);
                        return layout;
                    }
                }
            }
        }

        String missingIdName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    /**
     * Called when the fragment is first created.
     *
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phoneEdit = binding.loginPhone;

        passwordEdit = binding.loginPassword;

        ImageView showBackPassword = binding.loginImagePassword;

        TextView login = binding.btnLogin;

        showBackPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordVisible) {
                    passwordVisible = false;
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showBackPassword.setImageDrawable(getResources().getDrawable(R.drawable.login_password_close_icon));
                } else {
                    passwordVisible = true;
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showBackPassword.setImageDrawable(getResources().getDrawable(R.drawable.login_password_open_icon));
                }
                showBackPassword.postInvalidate();
                //切换后将EditText光标置于末尾
                Editable charSequence = passwordEdit.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }

            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneEdit.hasFocus()) hideKeyboard(phoneEdit);
                if (passwordEdit.hasFocus()) hideKeyboard(passwordEdit);


                if (!AppUtils.notClickedWithin500ms()) return;

                String phone = TextHelper.getText(phoneEdit);

                if (!AppUtils.isPhoneNumber(phone)) {
                    Toast.makeText(getActivity(), getActivity().getResources().getText(R.string.register_enter_phone),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                String password = TextHelper.getText(passwordEdit);

                if (AppUtils.isBlank(password)) {
                    Toast.makeText(getActivity(), getActivity().getResources().getText(R.string.register_input_password),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                if (AppUtils.isBlank(UserPrefs.getDummyId())) {
                    String uuId = UUID.randomUUID().toString();
                    UserPrefs.dummyId = "";
                    UserPrefs.prefsStore.putValue("dummyId", uuId);
                }

                AdjustAttribution attribution = Adjust.getAttribution();
                String only_id = "";
                if (attribution != null) {
                    if (!AppUtils.isBlank(attribution.adid)) {
                        only_id = attribution.adid;
                    }
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("account", phone);
                map.put("password", AppUtils.md5Hex(password));
                map.put("virtual_id", UserPrefs.getDummyId());
                map.put("only_id", only_id);
                map.put("gps_only_id", UserPrefs.getGpsId());

                String path = "https://api.service.example/login";
                ApiClient.postSigned(path, map, new LoginCallback(path, LoginFragment.this, "login", map));

            }
        });


    }

}
