/*
 * Shows a two-button prompt whose back key is consumed and whose outside taps do not cancel it.
 * onCreateView inflates the layout, builds mBinding, and configures the dialog window and key
 * handling. onActivityCreated then attaches whichever of the two listeners were set before it ran.
 * newInstance gives the fragment an empty arguments Bundle.
 */
package com.bririno.brinovan.ui.view;

import app.ui.binding.DualTextBinding;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bririno.brinovan.R;

public class VersionUpdateDialog extends DialogFragment {

    /**
     * Null until onCreateView succeeds; onActivityCreated reads its two text views.
     */
    public DualTextBinding mBinding;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // missingId is updated before each lookup, so the exception below names the first absent
        // view.
        View rootView = inflater.inflate(R.layout.dialog_version_update, container, false);
        // Tracks which required view was not found, for the error message below
        int missingId = R.id.btn_cancel;
        TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
        if (btnCancel != null) {
            missingId = R.id.btn_confirm;
            TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
            if (btnConfirm != null) {
                mBinding = new DualTextBinding((LinearLayout) rootView, btnCancel, btnConfirm);
                // Clears the window background so only the inflated layout is drawn.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Dialog dialog = getDialog();
                // These settings are applied only when a dialog exists; requestFeature is skipped
                // when it has no window.
                if (dialog != null) {
                    if (dialog.getWindow()!=null){
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    }
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                }
                // Returning true for the back key marks the event as handled, so back presses
                // never reach the dialog; every other key returns false and is handled normally.
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
                return mBinding.layout;
            }
        }
        // Reached only when a lookup returned null; the resource name makes the error message
        // readable.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The arguments Bundle is empty; no values are passed.
     */
    public static VersionUpdateDialog newInstance() {
        VersionUpdateDialog fragment = new VersionUpdateDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only listeners set before this callback are attached; a null listener leaves that view
     * without a click handler.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView textA = mBinding.textA;
        TextView textB = mBinding.textB;

        if (confirmListener != null) {
            textB.setOnClickListener(confirmListener);
        }
        if (cancelListener != null) {
            textA.setOnClickListener(cancelListener);
        }
    }

    /**
     * No-title style with theme 0 keeps the default dialog theme.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * Must be called before onActivityCreated to take effect.
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Must be called before onActivityCreated to take effect.
     */
    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
