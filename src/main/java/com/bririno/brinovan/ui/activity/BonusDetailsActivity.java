/*
 * Builds a screen whose header sits above a two-button radio group that switches between two
 * instances of the same fragment in one frame container, and each instance learns its kind from a
 * "type" argument. onCreate first takes back any fragments the fragment manager restored under the
 * tags "type_within" and "type_after", then inflates the layout and checks that every required
 * view is present. The checked-change listener is the only code that adds or shows fragments.
 * Checking the after button last makes the listener run, so the after fragment is the first one
 * shown.
 */
package com.bririno.brinovan.ui.activity;

import app.brinovan.ui.BonusDetailsFragment;
import app.ui.binding.HeaderBinding;
import app.ui.binding.RadioViews;
import app.ui.fragment.BaseActivity;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririno.brinovan.R;

public class BonusDetailsActivity extends BaseActivity {

    /**
     * Holds the inflated views; later code reads the header and the radio group from it rather
     * than from the local variables.
     */
    public RadioViews contentBinding;
    /**
     * Null until that tab is first selected or a restored instance is found; the listener treats
     * null as not yet added.
     */
    public BonusDetailsFragment withinFragment;
    /**
     * A new transaction is begun on every selection change, and each one is used only inside that
     * callback.
     */
    public FragmentTransaction fragmentTransaction;
    public BonusDetailsFragment afterFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager has restored the tabs: they are found by tag.
        withinFragment = (BonusDetailsFragment) getSupportFragmentManager().findFragmentByTag("type_within");
        // On a first launch both lookups return null, so both fragments are created lazily by the
        // listener.
        afterFragment = (BonusDetailsFragment) getSupportFragmentManager().findFragmentByTag("type_after");
        // Inflated with no parent; the root is later cast to LinearLayout, so a layout with
        // another root type would throw ClassCastException.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_bonus_details, null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.bonus_details_fl;
        FrameLayout container = (FrameLayout) root.findViewById(R.id.bonus_details_fl);
        // Each lookup sets missingId to its own view before it runs, so if the button group is
        // absent the exception names the button group and not the container.
        if (container != null) {
            missingId = R.id.bonus_details_rb_after;
            RadioButton afterButton = (RadioButton) root.findViewById(R.id.bonus_details_rb_after);
            if (afterButton != null) {
                missingId = R.id.bonus_details_rb_within;
                RadioButton withinButton = (RadioButton) root.findViewById(R.id.bonus_details_rb_within);
                if (withinButton != null) {
                    missingId = R.id.bonus_details_rg;
                    RadioGroup radioGroup = (RadioGroup) root.findViewById(R.id.bonus_details_rg);
                    if (radioGroup != null) {
                        missingId = R.id.view_header;
                        View headerView = root.findViewById(R.id.view_header);
                        if (headerView != null) {
                            HeaderBinding headerBinding = HeaderBinding.bind(headerView);
                            LinearLayout rootLayout = (LinearLayout) root;
                            contentBinding = new RadioViews(rootLayout, container, afterButton, withinButton,
                                    radioGroup, headerBinding);
                            setContentView(rootLayout);

                            final HeaderBinding header = contentBinding.extra;
                            final LinearLayout layout = header.layout;
                            final TextView title = header.titleText;
                            final RadioGroup group = contentBinding.group;
                            final RadioButton rbAfter = afterButton;

                            //标题
                            title.setText(getResources().getString(R.string.bonus_details));
                            // Tapping the header area behaves like the back button.
                            layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onBackPressed();
                                }
                            });
                            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(final RadioGroup group, int checkedId) {
                                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                    // Hiding both fragments first means at most the selected one
                                    // is visible after the commit, whichever tab was showing
                                    // before.
                                    if (withinFragment != null) {
                                        fragmentTransaction.hide(withinFragment);
                                    }
                                    if (afterFragment != null) {
                                        fragmentTransaction.hide(afterFragment);
                                    }
                                    switch (checkedId) {
                                        case R.id.bonus_details_rb_within:
                                            // The add tag matches the tag looked up in onCreate,
                                            // so after a recreation the restored fragment is
                                            // reused and no duplicate is stacked in the container.
                                            if (withinFragment == null) {
                                                withinFragment = new BonusDetailsFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("type", "type_within");
                                                withinFragment.setArguments(bundle);
                                                fragmentTransaction.add(R.id.bonus_details_fl, withinFragment, "type_within");
                                            }
                                            // Shown in the same transaction that may have just
                                            // added it, so a new fragment appears in one commit.
                                            fragmentTransaction.show(withinFragment);
                                            break;
                                        case R.id.bonus_details_rb_after:
                                            if (afterFragment == null) {
                                                afterFragment = new BonusDetailsFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("type", "type_after");
                                                afterFragment.setArguments(bundle);
                                                fragmentTransaction.add(R.id.bonus_details_fl, afterFragment, "type_after");
                                            }
                                            fragmentTransaction.show(afterFragment);
                                            break;
                                        // Any other id, such as -1 from clearCheck, returns before
                                        // commit, so the hides are discarded and the visible
                                        // fragment stays.
                                        default:
                                            return;
                                    }
                                    fragmentTransaction.commit();
                                }
                            });
                            // The listener is attached before this call, so the change fires it
                            // and the after fragment is added and shown.
                            rbAfter.setChecked(true);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the stored id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
