/*
 * A modal progress dialog whose back key closes it only once canDismiss is true; menu and search
 * keys are always swallowed.
 */
package app.net.api;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;

public class ProgressDialog extends Dialog {
    public RelativeLayout container;
    public TextView messageView;
    /**
     * Starts false, so back presses are consumed until a caller sets it.
     */
    public boolean canDismiss;

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.layout_progress_dialog);
        // Blocking the default cancel leaves onKeyDown as the only way back can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        messageView = (TextView) findViewById(R.id.tv_progress_msg);
        container = (RelativeLayout) findViewById(R.id.rl_container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!canDismiss) {
                return true;
            } else {
                // After dismissing, control falls through to the default key handling.
                dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
