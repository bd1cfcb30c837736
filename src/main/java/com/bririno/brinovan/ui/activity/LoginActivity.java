/*
 * Hosts a login page and a register page as two fragments that share one container and are
 * switched by a radio group. The group's checked-change listener creates each fragment on first
 * use, hides every existing page, and shows the chosen one. It then copies the trimmed account and
 * password from the other page into the page now shown. onCreate inflates and checks the layout,
 * builds the binding, and reads the "tag_is_register" extra. It then checks both buttons in an
 * order that runs the listener twice and leaves the requested page visible.
 */
package com.bririno.brinovan.ui.activity;

import androidx.fragment.app.FragmentTransaction;
import app.util.AppUtils;

import app.ui.fragment.BaseActivity;
import app.ui.binding.ActivityLoginBinding;
import app.ui.binding.HeaderBinding;
import app.brinovan.ui.LoginFragment;
import app.brinovan.ui.RegisterFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.bririno.brinovan.R;

public class LoginActivity extends BaseActivity {

    /**
     * Built once in onCreate from the inflated root: the radio group, both buttons, the fragment
     * container and the header binding.
     */
    public ActivityLoginBinding binding;
    /**
     * Null until the login button is first checked or a restored fragment is found by tag; the
     * listener reads null as "add" and anything else as "show".
     */
    public LoginFragment loginFragment;
    public RegisterFragment registerFragment;
    /**
     * Replaced by a new transaction on every check change and used only inside the listener.
     */
    public FragmentTransaction fragmentOps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager has restored the pages: they are found by tag.
        loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("login");
        registerFragment = (RegisterFragment) getSupportFragmentManager().findFragmentByTag("register");
        View root = LayoutInflater.from(this).inflate(R.layout.activity_login, null, false);
        RadioGroup loginRg = root.findViewById(R.id.login_rg);
        // Each required view is checked before setContentView; a missing one ends onCreate with a
        // NullPointerException that carries the resource name.
        if (loginRg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.login_rg)));
        }
        RadioButton rbLogin = root.findViewById(R.id.rb_login);
        if (rbLogin == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rb_login)));
        }
        FrameLayout rbLoginFl = root.findViewById(R.id.rb_login_fl);
        if (rbLoginFl == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rb_login_fl)));
        }
        RadioButton rbRegister = root.findViewById(R.id.rb_register);
        if (rbRegister == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rb_register)));
        }
        View viewHeader = root.findViewById(R.id.view_header);
        if (viewHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.view_header)));
        }
        binding = new ActivityLoginBinding((LinearLayout) root, loginRg, rbLogin, rbLoginFl, rbRegister, HeaderBinding.bind(viewHeader));
        setContentView(root);
        HeaderBinding header = binding.viewHeader;
        LinearLayout backLayout = header.layout;
        TextView titleText = header.titleText;
        RadioGroup group = binding.loginRg;
        RadioButton loginButton = binding.rbLogin;
        RadioButton registerButton = binding.rbRegister;

        titleText.setText(getResources().getString(R.string.app_name));
        // Defaults to false, so without the extra the login page is the one left showing.
        final boolean isRegister = getIntent().getBooleanExtra("tag_is_register", false);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A transaction can be committed only once, so each check change starts a new one.
                fragmentOps = getSupportFragmentManager().beginTransaction();
                // Every page that exists is hidden first, so only the page shown below is visible
                // in rb_login_fl.
                if (loginFragment != null)
                    fragmentOps.hide(loginFragment);
                if (registerFragment != null)
                    fragmentOps.hide(registerFragment);
                // i is the id of the newly checked button; any other id matches no case and the
                // transaction is never committed.
                switch (i) {
                    case R.id.rb_login:
                        // The tag "login" must match the lookup in onCreate, or a recreated
                        // activity would add a second login page.
                        if (loginFragment == null) {
                            loginFragment = new LoginFragment();
                            Bundle b = new Bundle();
                            loginFragment.setArguments(b);
                            fragmentOps.add(R.id.rb_login_fl, loginFragment, "login");
                            fragmentOps.show(loginFragment);
                        } else {
                            fragmentOps.show(loginFragment);
                        }
                        // The edit fields below are null-checked and wrapped in try/catch, so a
                        // page whose fields are unset leaves the target text as it was.
                        fragmentOps.commit();
                        // carry the entered account and password over from the register page
                        if (registerFragment != null) {
                            // Starts as "" so a null field or an exception while reading counts as
                            // empty input, and the target field is then cleared.
                            String account = "";
                            try {
                                AppCompatEditText edit = registerFragment.accountEdit;
                                if (edit != null) {
                                    // Trimmed before copying; for example "  alice  " is copied as
                                    // "alice".
                                    account = edit.getText().toString().trim();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String password = "";
                            try {
                                AppCompatEditText edit = registerFragment.passwordEdit;
                                if (edit != null) {
                                    password = edit.getText().toString().trim();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LoginFragment login = loginFragment;
                            if (login != null) {
                                try {
                                    if (login.phoneEdit != null) {
                                        // Both branches overwrite the field, so the login page
                                        // always shows the register page's account, or nothing,
                                        // after a switch.
                                        if (!AppUtils.isBlank(account)) {
                                            login.phoneEdit.setText(account);
                                        } else {
                                            login.phoneEdit.setText("");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    if (loginFragment.passwordEdit != null) {
                                        if (!AppUtils.isBlank(password)) {
                                            loginFragment.passwordEdit.setText(password);
                                        } else {
                                            loginFragment.passwordEdit.setText("");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;

                    case R.id.rb_register:
                        if (registerFragment == null) {
                            registerFragment = new RegisterFragment();
                            Bundle b = new Bundle();
                            registerFragment.setArguments(b);
                            // Tag "register" must match the lookup in onCreate for the restored
                            // page to be reused.
                            fragmentOps.add(R.id.rb_login_fl, registerFragment, "register");
                            fragmentOps.show(registerFragment);
                        } else {
                            fragmentOps.show(registerFragment);
                        }
                        fragmentOps.commit();
                        // carry the entered account and password over from the login page
                        if (loginFragment != null) {
                            String account = "";
                            try {
                                AppCompatEditText edit = loginFragment.phoneEdit;
                                if (edit != null) {
                                    account = edit.getText().toString().trim();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String password = "";
                            try {
                                AppCompatEditText edit = loginFragment.passwordEdit;
                                if (edit != null) {
                                    password = edit.getText().toString().trim();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            RegisterFragment register = registerFragment;
                            if (register != null) {
                                try {
                                    if (register.accountEdit != null) {
                                        // A blank account clears accountEdit, so the register page
                                        // mirrors the login page's value.
                                        if (!AppUtils.isBlank(account)) {
                                            register.accountEdit.setText(account);
                                        } else {
                                            register.accountEdit.setText("");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    if (registerFragment.passwordEdit != null) {
                                        if (!AppUtils.isBlank(password)) {
                                            registerFragment.passwordEdit.setText(password);
                                        } else {
                                            registerFragment.passwordEdit.setText("");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                }
            }
        });
        // check both buttons so the listener builds both pages, ending on the requested one
        if (isRegister) {
            // With isRegister true, login is built and shown first, then register is added, login
            // hidden, and login's fields copied into register.
            loginButton.setChecked(true);
            registerButton.setChecked(true);
        } else {
            // With isRegister false, register is built first, then checking login hides it and
            // copies register's fields into the login page.
            registerButton.setChecked(true);
            loginButton.setChecked(true);
        }
    }

}
