/*
 * Builds the register form and, when the register button is tapped, checks the phone number and
 * password before posting the account, the hashed password, a device-kept random id and the
 * inviter code through ApiClient.postSigned. LoginCallback hands the reply back to handleResult
 * under the type "register". handleResult stores the token, user id and account in UserPrefs,
 * closes the page and posts UpdateLoginEntity so other screens refresh. onCreateView must run
 * before onViewCreated, because onViewCreated reads the inputs from the binding that onCreateView
 * creates.
 */
package app.brinovan.ui;

import app.ui.binding.InputFormBinding;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * The register page of LoginActivity: a new account from phone and password, with the inviter
 * code that SplashActivity stored from the deep link (editable). The reply is a login, stored as
 * LoginFragment stores it.
 */
public class RegisterFragment extends BaseFragment {
    public InputFormBinding binding;

    /**
     * Taken from the binding in onViewCreated, where codeEdit serves as the phone number,
     * phoneEdit as the password and nameEdit as the inviter code.
     */
    public DeleteEditText accountEdit, passwordEdit, inviterCodeEdit;

    /**
     * Starts hidden; each tap on the eye icon flips it, and the password's transformation and icon
     * follow.
     */
    public boolean passwordVisible = false;

    @Override
    public <T> void handleResult(T result, String type, Map<String, Object> params) {
        // Dismissed before the type check, so a progress dialog closes on every reply that reaches
        // here, not only a successful register.
        AppUtils.dismissDialog();
        if (AppUtils.stringEquals(type, "register") && result instanceof LoginEntity) {
            LoginEntity.Data data = ((LoginEntity) result).getData();
            // Each of the three values is stored only when non-blank, so a reply missing one
            // leaves what UserPrefs already stores for it; the in-memory field is blanked before
            // the stored value is written.
            if (!AppUtils.isBlank(data.getToken())) {
                UserPrefs.token = "";
                UserPrefs.prefsStore.putValue("token", data.getToken());
            }
            if (!AppUtils.isBlank(data.getUserId())) {
                UserPrefs.userId = "";
                UserPrefs.prefsStore.putValue("userId", data.getUserId());
            }
            if (!AppUtils.isBlank(data.getAccount())) {
                UserPrefs.account = "";
                UserPrefs.prefsStore.putValue("account", data.getAccount());
            }
            // The page closes before UpdateLoginEntity is posted; TradeFragment's subscriber then
            // redraws its balance and asks for the check-in days of the user now logged in.
            getActivity().onBackPressed();
            bus.post(new UpdateLoginEntity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_register, container, false);
        // id always holds the last view looked up, so the exception below names the first view
        // that is missing; for example, a layout without register_tip reports register_tip.
        int id = R.id.btn_register;
        TextView registerButton = root.findViewById(id);
        if (registerButton != null) {
            id = R.id.register_image_password;
            ImageView showPassword = root.findViewById(id);
            if (showPassword != null) {
                id = R.id.register_invite_code;
                DeleteEditText inviteCode = root.findViewById(id);
                if (inviteCode != null) {
                    id = R.id.register_password;
                    DeleteEditText password = root.findViewById(id);
                    if (password != null) {
                        id = R.id.register_phone;
                        DeleteEditText phone = root.findViewById(id);
                        if (phone != null) {
                            id = R.id.register_tip;
                            TextView tip = root.findViewById(id);
                            if (tip != null) {
                                id = R.id.register_tip_icon;
                                ImageView tipIcon = root.findViewById(id);
                                if (tipIcon != null) {
                                    binding = new InputFormBinding((LinearLayout) root, registerButton, showPassword,
                                            inviteCode, password, phone, tip, tipIcon);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accountEdit = binding.codeEdit;
        passwordEdit = binding.phoneEdit;
        inviterCodeEdit = binding.nameEdit;
        ImageView showPassword = binding.titleIcon;
        // Prefills the inviter code from UserPrefs; the user may change it before registering.
        inviterCodeEdit.setText(UserPrefs.getInviterCode());

        showPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordVisible = !passwordVisible;
                passwordEdit.setTransformationMethod(passwordVisible
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                showPassword.setImageDrawable(getResources().getDrawable(passwordVisible
                        ? R.drawable.login_password_open_icon : R.drawable.login_password_close_icon));
                // The cursor is put back at the end of the password after the transformation
                // changes.
                Editable text = passwordEdit.getText();
                Selection.setSelection(text, text.length());
            }
        });

        binding.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the 500 ms click guard, so even a tap that the
                // guard ignores still closes it.
                if (accountEdit.hasFocus()) hideKeyboard(accountEdit);
                if (passwordEdit.hasFocus()) hideKeyboard(passwordEdit);
                if (!AppUtils.notClickedWithin500ms()) return;

                String phone = TextHelper.getText(accountEdit);
                // A number that fails AppUtils.isPhoneNumber stops with a toast before the
                // password is read; a blank password then stops with its own toast.
                if (!AppUtils.isPhoneNumber(phone)) {
                    Toast.makeText(getActivity(), getResources().getText(R.string.register_enter_phone), Toast.LENGTH_SHORT).show();
                    return;
                }
                String password = TextHelper.getText(passwordEdit);
                if (AppUtils.isBlank(password)) {
                    Toast.makeText(getActivity(), getResources().getText(R.string.register_input_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A random UUID is made only when no dummy id is stored, so later attempts reuse
                // the same virtual_id; TradeFragment sends this id with each order.
                if (AppUtils.isBlank(UserPrefs.getDummyId())) {
                    UserPrefs.dummyId = "";
                    UserPrefs.prefsStore.putValue("dummyId", UUID.randomUUID().toString());
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("account", phone);
                // The password goes out as AppUtils.md5Hex of the typed text, not as the text
                // itself.
                map.put("password", AppUtils.md5Hex(password));
                map.put("virtual_id", UserPrefs.getDummyId());
                map.put("inviter_code", TextHelper.getText(inviterCodeEdit));

                String path = "https://api.service.example/register";
                ApiClient.postSigned(path, map, new LoginCallback(path, RegisterFragment.this, "register", map));
            }
        });
    }
}
