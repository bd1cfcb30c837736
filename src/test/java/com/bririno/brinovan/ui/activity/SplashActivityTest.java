/*
 * Starts the app the way a launcher would, by resolving the package's launch intent to its
 * activity class, and then follows what SplashActivity does next. It may open MainActivity, store
 * an inviter code taken from a view intent, or show VersionUpdateDialog when the backend reports a
 * newer version. Every controller built here goes through started, which calls setup and records
 * the controller so tearDown destroys it after each test. The BackendRule field supplies the
 * server state whose version and forceUpdate fields the update test sets before launching.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.BackendRule.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import app.cache.UserPrefs;

import com.bririno.brinovan.R;
import com.bririno.brinovan.ui.view.VersionUpdateDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testing.Await;
import testing.BackendRule;

/** The app launched from its manifest's launcher entry against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * Holds the controllers set up during a test; tearDown destroys them in order so no activity
     * outlives its test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) controller.destroy();
    }

    @SuppressWarnings("unchecked")
    private SplashActivity launch(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component, so the test starts whatever
        // activity the manifest marks as launcher; the cast to SplashActivity fails if that is a
        // different class.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (SplashActivity) started(Robolectric.buildActivity(launcher, intent)).get();
    }

    private <T extends Activity> ActivityController<T> started(ActivityController<T> controller) {
        started.add(controller.setup());
        return controller;
    }

    private static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher entry and returns null when
        // there is none, which would make launch fail on getComponent.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    private static VersionUpdateDialog updateDialog(FragmentActivity activity) {
        // Scans all fragments instead of looking one up by tag, and returns the first
        // VersionUpdateDialog, or null while none is shown yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VersionUpdateDialog) return (VersionUpdateDialog) f;
        }
        return null;
    }

    @Test
    public void launchOpensTheMainScreen() throws Exception {
        SplashActivity splash = launch(launcherIntent());
        // The splash hands off asynchronously, so the test waits for it to finish before reading
        // the intent it started.
        Await.until(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = started(Robolectric.buildActivity(MainActivity.class, next)).get();
        // Waits until the trade fragment has an asset and at least one price, since the summary
        // below reads the last price.
        Await.until(() -> main.tradeFragment.asset != null && !main.tradeFragment.prices.isEmpty());
        assertTrue(main.tradeFragment.isVisible());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_trade)).isChecked());
        // Builds a printed summary of the tab labels, with an asterisk after the checked one, and
        // of the trade tab's value, latest price and label; it is only printed, never asserted.
        StringBuilder shown = new StringBuilder("Main screen (tabs):");
        for (int id : new int[]{R.id.rb_trade, R.id.rb_history, R.id.rb_rank, R.id.rb_activity, R.id.rb_me}) {
            RadioButton tab = main.findViewById(id);
            shown.append(' ').append(tab.getText()).append(tab.isChecked() ? "*" : "");
        }
        shown.append("\nTrade tab: ").append(main.tradeFragment.binding.valueText.getText())
                .append(" at ").append(main.tradeFragment.prices.get(main.tradeFragment.prices.size() - 1))
                .append(", ").append(main.tradeFragment.binding.labelText.getText());
        System.out.println(shown);
    }
    @Test
    public void deepLinkStoresTheInviterCode() throws Exception {
        Intent link = launcherIntent().setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("getnew://com.bririno.brinovan/newcode?gnew=BV77777&utm=share"));
        launch(link);
        assertEquals("BV77777", UserPrefs.getInviterCode());
    }

    @Test
    public void newerVersionAsksToUpdate() throws Exception {
        // With forceUpdate set, cancelling the dialog ends the splash without opening a next
        // screen, as the asserts below check.
        server.state.version = "2.1";
        server.state.forceUpdate = true;
        SplashActivity forced = launch(launcherIntent());
        Await.until(() -> updateDialog(forced) != null);
        click(updateDialog(forced).getView().findViewById(R.id.btn_confirm));
        // Confirming on the forced dialog shows the download-in-browser toast and leaves the
        // dialog up, since its cancel button is still found and clicked next.
        assertEquals(forced.getString(R.string.splash_download_browser), ShadowToast.getTextOfLatestToast());
        click(updateDialog(forced).getView().findViewById(R.id.btn_cancel));
        assertTrue(forced.isFinishing());
        assertNull(shadowOf(forced).getNextStartedActivity());

        // With forceUpdate off, the same version prompt is optional: cancelling it still finishes
        // the splash but goes on to MainActivity.
        server.state.forceUpdate = false;
        SplashActivity optional = launch(launcherIntent());
        Await.until(() -> updateDialog(optional) != null);
        click(updateDialog(optional).getView().findViewById(R.id.btn_cancel));
        assertTrue(optional.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(optional).getNextStartedActivity().getComponent().getClassName());
    }
}
