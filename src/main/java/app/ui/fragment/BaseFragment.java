package app.ui.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.fragment.app.FragmentActivity;
import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import app.net.api.LuckApi;

import com.bririno.brinovan.app.MyApplication;
import com.bririno.brinovan.entity.EventBusEntity;

import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment implements LuckApi.ResultCallback {
    /**
     * The bus comes from MyApplication. It is registered in onCreate, released in onDestroyView
     * and registered again when the view is recreated.
     */
    public final EventBus bus = MyApplication.eventBus;

    public void showDialog() {
        FragmentActivity activity = getActivity();
        // activity is null while the fragment is detached. Both base classes lock AppUtils.class
        // around showing dialogs.
        synchronized (AppUtils.class) {
            AppUtils.showDialog(null, activity, false);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregister only while this fragment is still subscribed.
        boolean registered;
        synchronized (bus) {
            registered = bus.isRegistered(this);
        }
        if (registered) {
            bus.unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreate runs once, so a view recreated from the back stack registers again here.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    public static void hideKeyboard(View v) {
        // If the manager is missing, the call is skipped.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onMessage(final String message, final String tag, final Map<String, Object> params) {
        // Callbacks arriving after detach are dropped. Otherwise handling moves to the UI thread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> BaseFragment.this.handleEvent(message, tag, params));
        }
    }

    @Override
    public <T> void onSuccess(final T result, final String tag, final Map<String, Object> params) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> BaseFragment.this.handleResult(result, tag, params));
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
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }

    /**
     * This empty main-thread handler means register finds a subscriber method even when subclasses
     * add none.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void eventBusEntity(EventBusEntity entity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bus.register(this);
    }
}
