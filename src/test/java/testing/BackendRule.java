package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.base.config.url.BaseUrl;
import app.cache.UserPrefs;
import app.net.api.ApiClient;
import app.util.AppUtils;
import backend.BackendServer;

import okhttp3.Dispatcher;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * The backend stand-in for one test ({@code @Rule public final BackendRule server = new BackendRule();}):
 * started on a free port with BaseUrl's base and feed pointed at it, the user logged out before and after
 * (or logged in from the start with {@link #loggedIn()}).
 */
public class BackendRule extends BackendServer implements TestRule {
    private boolean loggedIn;

    /** The stand-in with the seeded account logged in before each test. */
    public static BackendRule loggedIn() {
        BackendRule rule = new BackendRule();
        rule.loggedIn = true;
        return rule;
    }

    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                start(0);
                BaseUrl.setBase(baseUrl());
                BaseUrl.setFeed(feedUrl());
                UserPrefs.clearLoginData();
                if (loggedIn) logIn();
                try {
                    test.evaluate();
                } finally {
                    BaseUrl.setBase(null);
                    stop();
                    UserPrefs.clearLoginData();
                }
            }
        };
    }

    /** The seeded account's session, as the login screen stores it. */
    public void logIn() {
        synchronized (state) {
            state.tokens.put("tok1", "10001");
        }
        UserPrefs.clearLoginData();
        UserPrefs.prefsStore.putValue("token", "tok1");
        UserPrefs.prefsStore.putValue("userId", "10001");
    }

    /** A tap on a button that drops taps within 500 ms of the last one. */
    public static void click(View view) {
        AppUtils.lastClickTime = 0;
        assertTrue(view.performClick());
    }

    /** Waits until every request but the price feed's socket has been answered and its reply handled. */
    public static void awaitReplies() {
        Dispatcher calls = ApiClient.client.dispatcher();
        Await.until(() -> calls.queuedCallsCount() == 0
                && calls.runningCalls().stream().allMatch(call -> call.request().url().encodedPath().equals("/feed")));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
