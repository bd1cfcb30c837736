package com.bririno.brinovan.ui.activity;

import base.utils.CommonUtils;

import app.ui.fragment.BaseActivity;
import app.core.main.binding.ActivityModifyPasswordBinding;
import app.core.main.binding.ViewHeaderBinding;
import app.net.api.ApiClient;
import app.core.main.network.RequestCallback;
import app.core.main.user.UserManager;
import app.widget.text.helper.EditTextHelper;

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

/**
 * Screen for changing the current account's password. The user enters the old password and the new
 * one twice, and the result arrives through the request callbacks below.
 */
public class ModifyPasswordActivity extends BaseActivity {

    public ActivityModifyPasswordBinding binding;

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
        // The root view is cast to LinearLayout. Changing the layout root type breaks this with
        // ClassCastException.
        binding = new ActivityModifyPasswordBinding((LinearLayout) root, againPassword, confirm, newPassword, oldPassword, ViewHeaderBinding.bind(viewHeader));
        setContentView(root);

        ViewHeaderBinding header = binding.viewHeader;
        LinearLayout backLayout = header.backLayout;
        TextView titleText = header.titleText;
        DeleteEditText oldPasswordEdit = binding.oldPassword;
        DeleteEditText newPasswordEdit = binding.newPassword;
        DeleteEditText againPasswordEdit = binding.againPassword;
        TextView confirmButton = binding.confirm;

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked before any validation, so a rejected tap shows no toast and sends no
                // request.
                if (!CommonUtils.canClick()) {
                    return;
                }
                // Fields are validated in order: old, new, repeat, then the match. The first
                // failure shows its own toast and stops, and no request is sent.
                String oldPwd = EditTextHelper.getText(oldPasswordEdit);
                if (CommonUtils.isEmpty(oldPwd)) {
                    Toast.makeText(ModifyPasswordActivity.this, getResources().getString(R.string.reset_tip_old_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                String newPwd = EditTextHelper.getText(newPasswordEdit);
                if (CommonUtils.isEmpty(newPwd)) {
                    Toast.makeText(ModifyPasswordActivity.this, getResources().getString(R.string.reset_tip_new_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                String newPwdCopy = EditTextHelper.getText(againPasswordEdit);
                if (CommonUtils.isEmpty(newPwdCopy)) {
                    Toast.makeText(ModifyPasswordActivity.this, getResources().getString(R.string.reset_tip_new_password_again), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the new password and its repeat are compared. A new password equal to the
                // old one still passes.
                if (!CommonUtils.isEqual(newPwd, newPwdCopy)) {
                    Toast.makeText(ModifyPasswordActivity.this, getResources().getString(R.string.reset_tip_new_password_not_same), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loading indicator shown here is dismissed in both onRequestSuccess and
                // onRequestError.
                showLoading();

                HashMap<String, Object> params = new HashMap<>();
                // The account comes from UserManager, not from this screen. Both copies of the new
                // password are sent.
                params.put("account", UserManager.getAccount());
                params.put("oldPwd", oldPwd);
                params.put("newPwd", newPwd);
                params.put("newPwdCopy", newPwdCopy);
                // The tag "get_modify_password" must match the one checked in onRequestSuccess, or
                // a success here will not close the screen.
                ApiClient.request("https://api.service.example/changePwd", params,
                        new RequestCallback("https://api.service.example/changePwd", ModifyPasswordActivity.this, "get_modify_password", params));
            }
        });

        titleText.setText(getResources().getString(R.string.reset_password));
    }

    @Override
    public <T> void onRequestSuccess(T result, String tag, Map<String, Object> params) {
        // Loading is dismissed for every tag, before the tag check.
        CommonUtils.dismissLoading();
        if (CommonUtils.isEqual(tag, "get_modify_password")) {
            onBackPressed();
            // The cast assumes this tag always yields an EmptyEntity. Any other result type throws
            // ClassCastException.
            EmptyEntity entity = (EmptyEntity) result;
            Toast.makeText(this, entity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestError(String tag, String message, Map<String, Object> params) {
        CommonUtils.dismissLoading();
        // Dismisses first, then leaves reporting of the error to the base activity. The screen
        // stays open so the user can retry.
        super.onRequestError(tag, message, params);
    }

}
