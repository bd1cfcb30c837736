/*
 * Shows its message as a short toast on the application context when run, and does nothing for a
 * null message.
 */
package app.cache;

import android.widget.Toast;

import com.bririno.brinovan.app.MyApplication;

public final class ToastRunnable implements Runnable {

    public final String message;


    @Override
    public final void run() {
		if (message != null)
			Toast.makeText(MyApplication.instance, message, Toast.LENGTH_SHORT).show();
    }
    public ToastRunnable (String message) {
    	this.message = message;
    }
}
