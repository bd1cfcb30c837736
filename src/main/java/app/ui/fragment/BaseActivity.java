/*
 * Base activity that stays on the shared EventBus from onCreate to onDestroy and receives LuckApi
 * callbacks. It moves each callback to the UI thread and passes it on to handleEvent or
 * handleResult, which subclasses override. It also styles the status bar, keeps portrait
 * orientation and hides the keyboard on pause.
 */
package app.ui.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.net.api.LuckApi;
import app.util.AppUtils;

import com.bririno.brinovan.R;
import com.bririno.brinovan.app.MyApplication;
import com.bririno.brinovan.entity.EventBusEntity;

import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity implements LuckApi.ResultCallback {
    /**
     * Shared with every other subscriber of MyApplication.eventBus, so register and unregister act
     * on that single instance.
     */
    public final EventBus bus = MyApplication.eventBus;

    /**
     * Holds the AppUtils class lock, so calls from several threads reach AppUtils.showDialog one
     * at a time.
     */
    public void showDialog() {
        synchronized (AppUtils.class) {
            AppUtils.showDialog(null, this, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.wrapLocale(this);
        bus.register(this);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.fitsSystemWindows(true);
        bar.statusBarColor(R.color.color_main);
        bar.keyboardEnable(true);
        // init is called after every setting above is written, so none is missed.
        bar.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister only while this activity is still subscribed.
        boolean registered;
        synchronized (bus) {
            registered = bus.isRegistered(this);
        }
        if (registered) {
            bus.unregister(this);
        }
    }

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onMessage(final String message, final String tag, final Map<String, Object> params) {
        // runOnUiThread runs the call at once when already on the UI thread and posts it
        // otherwise, so handleEvent always runs there. Callbacks that arrive once isDestroyed is
        // true are dropped.
        if (!isDestroyed()) {
            runOnUiThread(() -> BaseActivity.this.handleEvent(message, tag, params));
        }
    }

    @Override
    public <T> void onSuccess(final T result, final String tag, final Map<String, Object> params) {
        // Follows the same path as onMessage but forwards the result to handleResult.
        if (!isDestroyed()) {
            runOnUiThread(() -> BaseActivity.this.handleResult(result, tag, params));
        }
    }

    /**
     * Called on the UI thread with a successful result; does nothing by default.
     */
    public <T> void handleResult(T result, String tag, Map<String, Object> params) {
    }

    /**
     * Shows the message as a toast unless it is blank.
     */
    public void handleEvent(String message, String tag, Map<String, Object> params) {
        if (!AppUtils.isBlank(message)) {
            AppUtils.showToast(message);
        }
    }

    public void openActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void eventBusEntity(EventBusEntity entity) {
    }

    @Override
    public void onPause() {
        // Hides the keyboard only when some view holds focus, since that view's window token is
        // needed.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Every resume forces portrait, setting it only when it differs.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }
}
