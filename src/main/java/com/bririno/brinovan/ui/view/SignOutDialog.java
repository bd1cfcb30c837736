/*
 * Shows a sign-out confirmation with a cancel and a confirm view. onCreateView inflates the
 * layout, checks that both views exist, wraps them in a TwoTextBinding, and makes the dialog
 * transparent, untitled and immune to the back key and outside touches. onActivityCreated then
 * attaches the cancel listener to textA and the confirm listener to textB, so both setters must be
 * called before that point.
 */
package com.bririno.brinovan.ui.view;

import app.ui.binding.TwoTextBinding;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;

public class SignOutDialog extends DialogFragment {

    public TwoTextBinding dialogBinding;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.dialog_sign_out, container, false);
        // missingId holds the ID currently being checked, so the thrown exception names the view
        // that is missing.
        int missingId = R.id.sign_out_cancel;
        TextView signOutCancel = root.findViewById(R.id.sign_out_cancel);
        if (signOutCancel != null) {
            missingId = R.id.sign_out_confirm;
            TextView signOutConfirm = root.findViewById(R.id.sign_out_confirm);
            if (signOutConfirm != null) {
                // The layout's root must be a LinearLayout for this cast to succeed.
                dialogBinding = new TwoTextBinding((LinearLayout) root, signOutCancel, signOutConfirm);

                // A transparent window background leaves only the layout's own drawing visible.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

                Dialog dialog = getDialog();
                if (dialog != null) {
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    }
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                }

                // Consuming the back key keeps the dialog open until the user taps cancel or
                // confirm; other keys are passed on by returning false.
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

                return dialogBinding.layout;
            }
        }
        // The full resource name in the message identifies which of the two views the layout
        // lacks.
        String missingName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * Sets an empty arguments Bundle, as the dialog needs no input values.
     */
    public static SignOutDialog newInstance() {
        SignOutDialog dialog = new SignOutDialog();

        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Confirm is wired to textB and cancel to textA; a listener left unset leaves its view
        // without a handler.
        TextView textA = dialogBinding.textA;
        TextView textB = dialogBinding.textB;

        if (confirmListener != null) {
            textB.setOnClickListener(confirmListener);
        }
        if (cancelListener != null) {
            textA.setOnClickListener(cancelListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(1, 0);
    }

    /**
     * Stored for onActivityCreated, so it has no effect if set after the dialog's views are set
     * up.
     */
    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
