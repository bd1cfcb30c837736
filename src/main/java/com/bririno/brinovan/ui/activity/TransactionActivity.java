package com.bririno.brinovan.ui.activity;

import androidx.fragment.app.FragmentTransaction;
import app.util.AppUtils;

import app.ui.fragment.BaseActivity;
import app.ui.binding.HeaderBinding;
import app.ui.binding.ActivityTransactionBinding;
import app.brinovan.ui.DepositHistoryFragment;
import app.brinovan.ui.WithdrawHistoryFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririno.brinovan.R;

/**
 * 交易记录页面
 */
public class TransactionActivity extends BaseActivity {


    /**
     * Each tab change replaces this with a new transaction of the fragment manager, so it only holds the
     * latest tab switch.
     */
    public FragmentTransaction transaction;
    public DepositHistoryFragment depositFragment;
    public WithdrawHistoryFragment withdrawFragment;


    public ActivityTransactionBinding binding;
    public String jumpTag;//用于跳转到具体tab

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated without a parent, so every required view must be found in this tree
        // before anything is bound.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_transaction, null, false);
        // id of the first required view that could not be found
        int missingId = R.id.transaction_fl;
        FrameLayout frameLayout = rootView.findViewById(R.id.transaction_fl);
        if (frameLayout != null) {
            missingId = R.id.transaction_rb_deposit;
            RadioButton depositButton = rootView.findViewById(R.id.transaction_rb_deposit);
            if (depositButton != null) {
                missingId = R.id.transaction_rb_withdraw;
                RadioButton withdrawButton = rootView.findViewById(R.id.transaction_rb_withdraw);
                if (withdrawButton != null) {
                    missingId = R.id.transaction_rg;
                    RadioGroup group = rootView.findViewById(R.id.transaction_rg);
                    if (group != null) {
                        missingId = R.id.view_header;
                        View headerView = rootView.findViewById(R.id.view_header);
                        if (headerView != null) {
                            HeaderBinding headerBinding = HeaderBinding.bind(headerView);
                            // The layout root must be a LinearLayout; any other root type fails
                            // this cast before the content view is set.
                            LinearLayout root = (LinearLayout) rootView;
                            binding = new ActivityTransactionBinding(root, frameLayout, depositButton, withdrawButton, group, headerBinding);
                            setContentView(root);
                            // Read before the initial tab is checked below, so it decides which
                            // tab opens first.
                            jumpTag = getIntent().getStringExtra("jump_tag");
                            HeaderBinding header = binding.headerBinding;
                            TextView titleText = header.titleText;
                            LinearLayout backLayout = header.layout;
                            RadioGroup radioGroup = binding.radioGroup;
                            RadioButton depositRadio = binding.radioA;
                            RadioButton withdrawRadio = binding.radioB;
                            backLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TransactionActivity.this.onBackPressed();
                                }
                            });
                            // Registered before the initial setChecked call, so checking the first
                            // button runs onTabChecked and loads that tab's fragment.
                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup2, int i) {
                                    TransactionActivity.this.onTabChecked(radioGroup2, i);
                                }
                            });
                            // If the stringEquals check on jumpTag and "withdraw_list" does not hold,
                            // the deposit tab opens, including when no jump_tag extra was passed.
                            if (AppUtils.stringEquals(jumpTag, "withdraw_list")) {
                                withdrawRadio.setChecked(true);
                            } else {
                                depositRadio.setChecked(true);
                            }
                            titleText.setText(getResources().getString(R.string.withdraw_transactions));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; the message names the first missing
        // resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }


    /**
     * Builds a new transaction per change and passes each fragment created so far to hide before
     * handling the checked id. Each fragment is created at most once and kept in its field, so
     * switching back reuses the same instance. For any other id, commit is not called on this
     * transaction.
     */
    private void onTabChecked(RadioGroup radioGroup, int selectedId) {
        transaction = getSupportFragmentManager().beginTransaction();
        if (depositFragment != null) {
            transaction.hide(depositFragment);
        }
        if (withdrawFragment != null) {
            transaction.hide(withdrawFragment);
        }
        switch (selectedId) {
            case R.id.transaction_rb_deposit:
                if (depositFragment == null) {
                    depositFragment = new DepositHistoryFragment();
                    Bundle bundle = new Bundle();
                    depositFragment.setArguments(bundle);
                    // add with the container id runs only on first creation, so each fragment
                    // is attached to transaction_fl once.
                    transaction.add(R.id.transaction_fl, depositFragment);
                }
                transaction.show(depositFragment);
                transaction.commit();
                break;
            case R.id.transaction_rb_withdraw:
                if (withdrawFragment == null) {
                    withdrawFragment = new WithdrawHistoryFragment();
                    Bundle bundle2 = new Bundle();
                    withdrawFragment.setArguments(bundle2);
                    transaction.add(R.id.transaction_fl, withdrawFragment);
                }
                transaction.show(withdrawFragment);
                transaction.commit();
                break;
        }
    }
}
