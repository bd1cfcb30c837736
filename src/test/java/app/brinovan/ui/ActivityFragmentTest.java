/*
 * Runs the activity tab on Robolectric against a backend rule that starts logged in. One test
 * seeds a rebate, opens the tab from MainActivity, then checks the total and each button's
 * destination. The other test removes every session token so loading fails. It checks the error
 * view and the close event posted on the default EventBus, then logs in again and retries. Tests
 * edit server.state only under its lock, because the server reads it from another thread.
 */
package app.brinovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.BackendRule.click;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.cache.UserPrefs;
import backend.State;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.CloseActivityEntity;
import com.bririno.brinovan.ui.activity.BonusRecordActivity;
import com.bririno.brinovan.ui.activity.DepositActivity;
import com.bririno.brinovan.ui.activity.MainActivity;
import com.bririno.brinovan.ui.view.BonusTipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Await;
import testing.BackendRule;

/** The activity tab (in the main screen) with its total rebate and ways on, and its error view, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {
    /**
     * Starts each test with a known user logged in, so the tab loads as that user.
     */
    @Rule
    public final BackendRule server = BackendRule.loggedIn();
    private AppCompatActivity host;

    /**
     * Counts every CloseActivityEntity delivered while it is registered.
     */
    public static class CloseListener {
        public int events;

        @Subscribe
        public void onClose(CloseActivityEntity event) {
            events++;
        }
    }

    /**
     * Hosts the fragment alone in a bare activity; commitNow runs the transaction at once, so
     * getView is not null on return.
     */
    private View open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityFragment fragment = new ActivityFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void theActivityTabShowsTheTotalRebateAndLeadsToTheRecordTheDepositAndTheTips() {
        // Locked because the server thread reads the same state.
        synchronized (server.state) {
            State.Rebate rebate = new State.Rebate();
            // A money value of 1250 is expected to show as "$ 12.5", that is 1250 divided by 100.
            rebate.userId = "10001"; rebate.remark = "Check-in day 1"; rebate.money = 1250;
            server.state.rebates.add(rebate);
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rb_activity).performClick();
        // Runs the posted fragment transaction that shows the tab.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.activityFragment.getView();
        TextView total = tab.findViewById(R.id.activity_bonus);
        // the trade tab shows the check-in days first
        Await.until(() -> total.getText().length() > 0 && shadowOf(main).peekNextStartedActivity() != null);
        // Takes the activity the wait saw, so the next getNextStartedActivity returns only what
        // the record button starts.
        shadowOf(main).getNextStartedActivity();
        assertEquals("$ 12.5", total.getText().toString());
        // The loading view must be gone once the total is filled.
        assertEquals(View.GONE, tab.findViewById(R.id.view_progress).getVisibility());

        click(tab.findViewById(R.id.activity_bonus_record));
        assertEquals(BonusRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the deposit bar says what it does
        assertEquals("Deposit", ((TextView) ((ViewGroup) tab.findViewById(R.id.activity_deposit)).getChildAt(0)).getText().toString());
        click(tab.findViewById(R.id.activity_deposit));
        assertEquals(DepositActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(tab.findViewById(R.id.activity_bonus_tips));
        shadowOf(Looper.getMainLooper()).idle();
        BonusTipDialog tips = null;
        // Finds the tips dialog by type; if none was added, tips stays null and the assertion
        // below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BonusTipDialog) tips = (BonusTipDialog) f;
        }
        assertTrue(tips.getDialog().isShowing());
        tips.getView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm must dismiss the dialog and remove its fragment.
        assertFalse(tips.isAdded());
    }

    @Test
    public void anExpiredSessionShowsTheErrorViewAndClosesTheTabWhoseRetryLoadsAgain() {
        synchronized (server.state) {
            // With no tokens stored, the logged-in user's token is unknown to the server, so the
            // tab's request fails as an expired session.
            server.state.tokens.clear();
        }
        CloseListener listener = new CloseListener();
        // Registered before open, because the close event is posted while the tab loads.
        EventBus.getDefault().register(listener);
        View tab = open();
        View error = tab.findViewById(R.id.view_error);
        Await.until(() -> error.getVisibility() == View.VISIBLE);
        // Unregistered before the count is checked, so exactly one event must have arrived during
        // the load.
        EventBus.getDefault().unregister(listener);
        assertEquals(1, listener.events);
        // The failed session also clears the stored login.
        assertFalse(UserPrefs.isLoggedIn());

        // Restores a valid session before retry, so the second load succeeds.
        server.logIn();
        click(tab.findViewById(R.id.view_error_update));
        TextView total = tab.findViewById(R.id.activity_bonus);
        Await.until(() -> total.getText().length() > 0);
        // This user has no rebates in the state, so the total is zero.
        assertEquals("$ 0", total.getText().toString());
        assertEquals(View.GONE, error.getVisibility());
    }
}
