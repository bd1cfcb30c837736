/*
 * Tests MainActivity's history tab on Robolectric with settled bets seeded in the server state.
 * setUp fixes the virtual id, so a logged-out user's bets belong to "vd1". Each test seeds bets
 * with the bet helper, then opens the tab with openHistoryTab, which also builds the controller
 * that tearDown destroys. The tests cover the demo list and the login redirect, the real list and
 * switching back, a reload on RedDotAddEntity, and paging until an empty page.
 */
package app.brinovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.BackendRule.click;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.UserPrefs;

import backend.State;

import com.bririno.brinovan.R;
import com.bririno.brinovan.app.MyApplication;
import com.bririno.brinovan.entity.RedDotAddEntity;
import com.bririno.brinovan.ui.activity.LoginActivity;
import com.bririno.brinovan.ui.activity.MainActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import testing.Await;
import testing.BackendRule;

/** The main screen's history tab, its demo and real lists, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TradeHistoryFragmentTest {
    @Rule
    public final BackendRule server = new BackendRule();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private TradeHistoryFragment history;
    /**
     * Counter shared by the seeded bets in one test, giving unique ids and staggered open times.
     */
    private int bets;

    @Before
    public void setUp() throws Exception {
        // With this id, a logged-out user's bets are the ones owned by "v" plus "d1", so "vd1".
        UserPrefs.dummyId = "d1";
    }

    @After
    public void tearDown() throws Exception {
        // The controller is set only in openHistoryTab, so every test must call it before tearDown
        // runs.
        controller.destroy();
    }

    /** A settled 1-minute bet of owner (a user id, or "v" + a virtual id). */
    private void bet(String owner, boolean real, String symbol) {
        State.Bet x = new State.Bet();
        // Ids run "h1", "h2" and so on, one per call.
        x.id = "h" + ++bets;
        x.owner = owner;
        x.real = real;
        x.symbol = symbol;
        x.minutes = 1;
        x.amount = 1000;
        // Ten minutes ago plus the counter, so the third bet opens at now minus 600000 plus 3 ms.
        // Each later bet is newer, which is why the latest seeded bet is expected in row 0.
        x.openMs = System.currentTimeMillis() - 600_000 + bets;
        // A 1-minute bet, matching minutes, so it ended well before now.
        x.endMs = x.openMs + 60_000;
        x.open = 1.1;
        x.close = 1.2;
        x.status = "1";
        // Locked because the server thread reads the bet list.
        synchronized (server.state) {
            server.state.bets.add(x);
        }
    }

    /** The main screen with its history tab tapped. */
    private void openHistoryTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.rb_history).performClick();
        // Runs the tab switch transaction before the fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        history = main.historyFragment;
        assertTrue(history.isVisible());
    }

    private static String rowText(EasyRecyclerView list, int row, int id) {
        // Gives a frame to lay out rows; row indexes a visible child, not an adapter position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) list.getRecyclerView().getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutUserSeesTheDemoListAndIsSentToLoginByReal() {
        bet("vd1", false, "Gold");
        openHistoryTab();
        Await.until(() -> history.demoHistoryFragment.adapter.getAllData().size() == 1);
        assertEquals("Gold", rowText(history.demoHistoryFragment.recyclerView, 0, R.id.demo_history_symbol));

        history.realRadioButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(history.demoRadioButton.isChecked());
        assertTrue(history.demoHistoryFragment.isVisible());
        // Login was required, so the real list fragment is never created.
        assertNull(history.realHistoryFragment);

        // A tap on the demo list's title also sends a logged-out user to login.
        click(history.demoHistoryFragment.binding.title);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInUserSeesTheRealListAndGoesBackToDemo() {
        server.logIn();
        synchronized (server.state) {
            // A real balance of 1250 is expected to show as "$ 12.5".
            server.state.accounts.get("9876543210").real = 1250;
        }
        bet("10001", true, "EUR/USD");
        // The same user's demo bet must show only in the demo list.
        bet("10001", false, "Oil");
        openHistoryTab();
        history.realRadioButton.performClick();
        RealHistoryFragment real = history.realHistoryFragment;
        Await.until(() -> real.adapter.getAllData().size() == 1 && "$ 12.5".equals(real.real_history_money.getText().toString()));
        assertEquals("EUR/USD", rowText(real.recyclerView, 0, R.id.real_history_symbol));
        assertFalse(history.demoHistoryFragment.isVisible());

        history.demoRadioButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.demoHistoryFragment.isVisible());
        assertFalse(real.isVisible());
        Await.until(() -> history.demoHistoryFragment.adapter.getAllData().size() == 1);
        assertEquals("Oil", rowText(history.demoHistoryFragment.recyclerView, 0, R.id.demo_history_symbol));
    }

    @Test
    public void aNewBetsEventReloadsTheList() {
        bet("vd1", false, "Gold");
        openHistoryTab();
        Await.until(() -> history.demoHistoryFragment.adapter.getAllData().size() == 1);
        // a bet placed on the trade tab (TradeFragmentTest sees it post this event)
        bet("vd1", false, "Oil");
        // Posting this event alone must reload the demo list; the wait below sees two rows.
        MyApplication.eventBus.post(new RedDotAddEntity());
        Await.until(() -> history.demoHistoryFragment.adapter.getAllData().size() == 2);
        assertEquals("Oil", rowText(history.demoHistoryFragment.recyclerView, 0, R.id.demo_history_symbol));
    }

    @Test
    public void loadMoreAppendsPagesUntilAnEmptyOne() {
        // Twenty-one bets fill a first page of 20 and a second page of 1.
        for (int i = 0; i < 21; i++) bet("vd1", false, "Gold");
        openHistoryTab();
        DemoHistoryFragment demo = history.demoHistoryFragment;
        RecyclerView rows = demo.recyclerView.getRecyclerView();
        Await.until(() -> demo.adapter.getAllData().size() == 20);
        rows.scrollToPosition(20);
        Await.until(() -> demo.adapter.getAllData().size() == 21);
        rows.scrollToPosition(21);
        // Scrolling to the end again requests a third page; it is empty, so pages becomes 3 and
        // the item count stays 21.
        Await.until(() -> demo.pages == 3 && rows.getAdapter().getItemCount() == 21);
        rows.scrollToPosition(20);
        // After an empty page, a second of idle with another scroll near the end must request
        // nothing, so pages stays 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, demo.pages);
    }
}
