/*
 * Shows a reward popup with a title, amount, tip and a claim button, built from four strings
 * passed through newInstance. onCreateView inflates the layout, checks that every required view
 * exists, wraps them in a StatusItemBinding, and makes the dialog transparent, untitled and immune
 * to the back key and outside touches. onActivityCreated then reads the strings back from the
 * arguments into the views and attaches the claim and close listeners. Both listeners must be set
 * before the fragment reaches onActivityCreated, or they are not attached.
 */
package com.bririno.brinovan.ui.view;

import app.ui.binding.StatusItemBinding;
import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;

public class RewardDialog extends DialogFragment {

    public StatusItemBinding mBinding;
    private View.OnClickListener getListener;
    private View.OnClickListener closeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.dialog_reward, container, false);
        // missingId always holds the ID being looked up, so the exception below names the first
        // view that is missing.
        int missingId = R.id.reward_amount;
        TextView rewardAmount = root.findViewById(R.id.reward_amount);
        if (rewardAmount != null) {
            missingId = R.id.reward_close;
            ImageView rewardClose = root.findViewById(R.id.reward_close);
            if (rewardClose != null) {
                missingId = R.id.reward_get;
                TextView rewardGet = root.findViewById(R.id.reward_get);
                if (rewardGet != null) {
                    missingId = R.id.reward_tip;
                    TextView rewardTip = root.findViewById(R.id.reward_tip);
                    if (rewardTip != null) {
                        missingId = R.id.reward_title;
                        TextView rewardTitle = root.findViewById(R.id.reward_title);
                        if (rewardTitle != null) {
                            // The layout's root must be a LinearLayout for this cast to succeed.
                            mBinding = new StatusItemBinding((LinearLayout) root, rewardAmount, rewardClose, rewardGet, rewardTip, rewardTitle);

                            // A fully transparent window background lets the layout's own shape
                            // and corners show without the default dialog frame.
                            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

                            Dialog dialog = getDialog();
                            if (dialog != null) {
                                if (dialog.getWindow() != null) {
                                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                }
                                // Touches outside the dialog do not close it, so the user must use
                                // the close or claim view.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                            }

                            // Returning true for the back key consumes it, so back presses do not
                            // close the dialog; every other key returns false and keeps its
                            // default handling.
                            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            });

                            return mBinding.layout;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form, so the message identifies the
        // exact missing view.
        String missingName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * The four strings travel in the arguments Bundle, so they are kept if the fragment is
     * re-created; the keys must match those read in onActivityCreated.
     */
    public static RewardDialog newInstance(String title, String amount, String tip, String get) {
        RewardDialog dialog = new RewardDialog();
        Bundle bundle = new Bundle();
        bundle.putString("rewardTitle", title);
        bundle.putString("rewardAmount", amount);
        bundle.putString("rewardTip", tip);
        bundle.putString("rewardGet", get);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Only stored here; the listener is attached to textB in onActivityCreated, so it must be set
     * before then.
     */
    public void getListener(View.OnClickListener getListener) {
        this.getListener = getListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reads the values under the same keys newInstance wrote; a key that is absent comes back
        // as null.
        String rewardTitle = getArguments().getString("rewardTitle");
        String rewardAmount = getArguments().getString("rewardAmount");
        String rewardTip = getArguments().getString("rewardTip");
        String rewardGet = getArguments().getString("rewardGet");

        TextView textA = mBinding.textA;
        ImageView icon = mBinding.icon;
        TextView textB = mBinding.textB;
        TextView textC = mBinding.textC;
        TextView textD = mBinding.textD;
        String money = getContext().getResources().getString(R.string.common_money);

        textD.setText(rewardTitle);
        // The amount is shown after the common_money string, so a prefix "X" and amount "10" give
        // "X10".
        textA.setText(money + rewardAmount);
        textC.setText(rewardTip);
        textB.setText(rewardGet);

        // Listeners are attached only when set, so the views stay without click handlers if a
        // listener was never provided.
        if (getListener != null) {
            textB.setOnClickListener(getListener);
        }
        if (closeListener != null) {
            icon.setOnClickListener(closeListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(1, 0);
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }
}
