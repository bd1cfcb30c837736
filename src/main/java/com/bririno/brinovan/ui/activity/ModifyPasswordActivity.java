/*
 * Shows a form with old, new and repeated new password fields. The confirm button validates the
 * fields in order, shows a loading dialog, and posts a signed request tagged "get_modify_password"
 * with the account taken from UserPrefs. The outcome arrives through handleResult on success,
 * which closes the screen and toasts the server message. Any other outcome arrives through
 * handleEvent, which dismisses the dialog and defers to BaseActivity.
 */
package com.bririno.brinovan.ui.activity;

import app.util.AppUtils;

import app.ui.fragment.BaseActivity;
import app.ui.binding.EditFormBinding;
import app.ui.binding.HeaderBinding;
import app.net.api.ApiClient;
import app.net.api.EmptyCallback;
import app.cache.UserPrefs;
import app.helper.TextHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.EmptyEntity;
import com.bririno.brinovan.ui.view.DeleteEditText;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity {

    public EditFormBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_modify_password, null, false);
        DeleteEditText againPassword = root.findViewById(R.id.modify_password_again_password);
        if (againPassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.modify_password_again_password)));
        }
        TextView confirm = root.findViewById(R.id.modify_password_confirm);
        if (confirm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.modify_password_confirm)));
        }
        DeleteEditText newPassword = root.findViewById(R.id.modify_password_new_password);
        if (newPassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.modify_password_new_password)));
        }
        DeleteEditText oldPassword = root.findViewById(R.id.modify_password_old_password);
        if (oldPassword == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.modify_password_old_password)));
        }
        View viewHeader = root.findViewById(R.id.view_header);
        if (viewHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.view_header)));
        }
        // Argument order is repeat, confirm, new, old; this is why inputA holds the repeat field,
        // inputB the new one, inputC the old one and label the confirm button.
        binding = new EditFormBinding((LinearLayout) root, againPassword, confirm, newPassword, oldPassword, HeaderBinding.bind(viewHeader));
        setContentView(root);

        HeaderBinding header = binding.headerBinding;
        LinearLayout backLayout = header.layout;
        TextView titleText = header.titleText;
        DeleteEditText oldPasswordEdit = binding.inputC;
        DeleteEditText newPasswordEdit = binding.inputB;
        DeleteEditText againPasswordEdit = binding.inputA;
        TextView confirmButton = binding.label;

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when the helper reports a click too soon after the previous one,
                // so a quick double tap does not send a second request.
                if (!AppUtils.notClickedWithin500ms()) {
                    return;
                }
                // Checks run old, new, repeat, then equality, and the first failure toasts and
                // stops; for example, a blank old password with mismatched new ones shows only the
                // old-password tip.
                String oldPwd = TextHelper.getText(oldPasswordEdit);
                if (AppUtils.isBlank(oldPwd)) {
                    Toast.makeText(ModifyPasswordActivity.this, getResources().getString(R.string.reset_tip_old_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                String newPwd = TextHelper.getText(newPasswordEdit);
                if (AppUtils.isBlank(newPwd)) {
                    Toast.makeText(ModifyPasswordActivity.this, getResources().getString(R.string.reset_tip_new_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                String newPwdCopy = TextHelper.getText(againPasswordEdit);
                if (AppUtils.isBlank(newPwdCopy)) {
                    Toast.makeText(ModifyPasswordActivity.this, getResources().getString(R.string.reset_tip_new_password_again), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only reached when all three fields are non-blank; a mismatch keeps the form open
                // and sends nothing.
                if (!AppUtils.stringEquals(newPwd, newPwdCopy)) {
                    Toast.makeText(ModifyPasswordActivity.this, getResources().getString(R.string.reset_tip_new_password_not_same), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loading indicator shown here is dismissed in both handleResult and
                // handleEvent.
                showDialog();

                HashMap<String, Object> params = new HashMap<>();
                // The account comes from UserPrefs, not from this screen. Both copies of the new
                // password are sent.
                params.put("account", UserPrefs.getAccount());
                // The old password and both new copies are sent as read by TextHelper, with no
                // trimming done here.
                params.put("oldPwd", oldPwd);
                params.put("newPwd", newPwd);
                params.put("newPwdCopy", newPwdCopy);
                // The tag "get_modify_password" must match the one checked in handleResult, or
                // a success here will not close the screen.
                ApiClient.postSigned("https://api.service.example/changePwd", params,
                        new EmptyCallback("https://api.service.example/changePwd", ModifyPasswordActivity.this, "get_modify_password", params));
            }
        });

        titleText.setText(getResources().getString(R.string.reset_password));
    }

    @Override
    public <T> void handleResult(T result, String tag, Map<String, Object> params) {
        // Dismissed before the tag check, so every result ends the loading state, whatever its
        // tag.
        AppUtils.dismissDialog();
        if (AppUtils.stringEquals(tag, "get_modify_password")) {
            // The screen is closed before the toast; the cast assumes the callback delivers an
            // EmptyEntity for this tag.
            onBackPressed();
            EmptyEntity entity = (EmptyEntity) result;
            Toast.makeText(this, entity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleEvent(String tag, String message, Map<String, Object> params) {
        // The dialog is dismissed before the base handling runs, so whatever BaseActivity shows
        // does not appear under the loading indicator.
        AppUtils.dismissDialog();
        super.handleEvent(tag, message, params);
    }

}
