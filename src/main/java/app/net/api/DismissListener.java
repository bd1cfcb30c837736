/*
 * Dismisses the app's current dialog through AppUtils.dismissDialog whenever the attached dialog
 * closes.
 */
package app.net.api;

import android.content.DialogInterface;

import app.util.AppUtils;

public final class DismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface v) {
        AppUtils.dismissDialog();
    }

}
