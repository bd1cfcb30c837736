/*
 * Runs MainActivity against the server, with a controller kept per test and torn down afterwards.
 * The tests cover the me tab showing a seeded balance and unread reply and then signing out, and
 * rank and activity tabs sending a logged-out user to login. They also cover the first-use guide
 * closing on the first stake, the bet result dialog appearing 65 s later, and the back key exiting
 * only on a second press within 3 s. dialog() finds shown dialogs by type in a fragment manager,
 * because the screens create them without keeping a reference.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.BackendRule.click;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.brinovan.ui.MeFragment;
import app.brinovan.ui.TradeFragment;
import app.cache.UserPrefs;
import backend.State;

import com.bririno.brinovan.R;
import com.bririno.brinovan.ui.view.SignOutDialog;
import com.bririno.brinovan.ui.view.SingleBetResultDialog;
import com.bririno.brinovan.ui.view.UpdatePayDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import testing.Await;
import testing.BackendRule;

/** The main screen's tabs, login gating, me tab, bet result and back key against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * startMain assigns this field, and tearDown depends on it being set.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // One test destroys the activity itself, so tearDown destroys it only when it is still
        // alive.
        if (!controller.get().isDestroyed()) {
            controller.destroy();
        }
    }

    /** The dialog of that type the fragment manager shows, or null. */
    static <T extends Fragment> T dialog(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        // Returns the first fragment of the given type; any later fragment of the same type is
        // ignored.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private MainActivity startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static void tapTab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Idling runs the fragment transaction that the tab click posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean checked(MainActivity main, int id) {
        return ((RadioButton) main.findViewById(id)).isChecked();
    }

    @Test
    public void meTabShowsTheBalanceAndSignsOut() {
        State.Account account = server.state.accounts.get("9876543210");
        synchronized (server.state) {
            // real is in cents here: 12345 is shown as "$ 123.45".
            account.real = 12345;
            // A feedback message with a reply counts as one unread item, which shows as 1 on both
            // red dots.
            State.Message answered = new State.Message();
            answered.type = 1;
            answered.userId = account.userId;
            answered.text = "Where is my deposit?";
            answered.reply = "It has arrived.";
            server.state.messages.add(answered);
            // Mapping the token "session" to the account's userId lets requests carrying that
            // token act as this account.
            server.state.tokens.put("session", account.userId);
        }
        // a session as the login stores it
        UserPrefs.prefsStore.putValue("token", "session");
        UserPrefs.prefsStore.putValue("userId", account.userId);
        UserPrefs.prefsStore.putValue("account", account.phone);

        MainActivity main = startMain();
        tapTab(main, R.id.rb_me);
        MeFragment me = main.meFragment;
        assertTrue(me.isVisible());
        // Balance and level arrive in separate replies, so the test waits for both.
        Await.until(() -> "$ 123.45".equals(me.balanceText.getText().toString()) && "Basic".equals(me.accountView.getText().toString()));
        assertEquals("9876543210", me.nowMoneyText.getText().toString());
        assertEquals(View.VISIBLE, me.vipLayout.getVisibility());
        assertEquals("1", main.meRedDot.getText().toString());
        assertEquals("1", me.feedbackRedDot.getText().toString());
        assertEquals(View.VISIBLE, me.feedbackRedDot.getVisibility());

        click(me.signOutLayout);
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog(me.getParentFragmentManager(), SignOutDialog.class).getView().findViewById(R.id.sign_out_confirm));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserPrefs.isLoggedIn());
        // Once signed out, the tab shows "$ 10000" in place of the account's balance, a log-in
        // button, and no sign-out row or red dot.
        assertEquals("$ 10000", me.balanceText.getText().toString());
        assertEquals(main.getString(R.string.log_in), me.depositButton.getText().toString());
        assertEquals(View.GONE, me.signOutLayout.getVisibility());
        assertEquals(View.GONE, main.meRedDot.getVisibility());
    }

    @Test
    public void loggedOutRankOrActivityOpensLoginOnceAndKeepsTheTab() {
        MainActivity main = startMain();
        tapTab(main, R.id.rb_rank);
        // Only one LoginActivity is started, which the second getNextStartedActivity returning
        // null confirms.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(checked(main, R.id.rb_trade));
        // The rank tab is never created for a logged-out user, and the trade tab stays checked.
        assertNull(main.rankFragment);

        tapTab(main, R.id.rb_me);
        // Starting from the me tab shows that a refused tab leaves the previously checked tab
        // selected, not the trade tab.
        tapTab(main, R.id.rb_activity);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(checked(main, R.id.rb_me));
        assertTrue(main.meFragment.isVisible());
        assertNull(main.activityFragment);
    }

    @Test
    public void firstStakeClosesTheGuideAndItsResultShows65sLater() {
        // With first use on, the five guide pages are shown, and clicking each one is asserted to
        // be possible while it is visible.
        UserPrefs.setFirstUse(true);
        MainActivity main = startMain();
        TradeFragment trade = main.tradeFragment;
        View[] pages = {main.noviceOneLayout, main.noviceTwoLayout, main.noviceThreeLayout, main.noviceFourLayout, main.noviceFiveLayout};
        for (View page : pages) {
            assertEquals(View.VISIBLE, page.getVisibility());
            page.performClick();
        }
        assertEquals(View.VISIBLE, main.noviceSixLayout.getVisibility());
        // The stake needs the asset, the price list and the maximum bid "1000.00", all of which
        // come from replies.
        Await.until(() -> trade.asset != null && !trade.prices.isEmpty() && "1000.00".equals(UserPrefs.getMaxBid()));
        trade.binding.inputEdit.setText("10.13");
        trade.binding.rowFirst.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(trade.getChildFragmentManager(), UpdatePayDialog.class).getDialog().findViewById(R.id.btn_confirm).performClick();
        // After the stake is confirmed, the trade red dot counts one open bet, the sixth guide
        // page closes and first use is switched off.
        Await.until(() -> main.tradeRedDot.getVisibility() == View.VISIBLE);
        assertEquals("1", main.tradeRedDot.getText().toString());
        assertEquals(View.GONE, main.noviceSixLayout.getVisibility());
        assertFalse(UserPrefs.isFirstUse());

        synchronized (server.state) {
            // A skew of 61 s puts the server clock past the end of the bet.
            server.state.skewMs = 61_000;
            State.Bet bet = server.state.bets.get(0);
            // For an up bet an opening price of -1 is below any price, and for a down bet
            // Double.MAX_VALUE is above any price, so either way the bet wins.
            bet.open = bet.up ? -1 : Double.MAX_VALUE; // it wins
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(64));
        // At 64 s no result dialog is shown yet; one more second below brings it to 65 s, when it
        // appears and the red dot is cleared.
        assertNull(dialog(main.getSupportFragmentManager(), SingleBetResultDialog.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Await.until(() -> dialog(main.getSupportFragmentManager(), SingleBetResultDialog.class) != null);
        assertEquals(View.GONE, main.tradeRedDot.getVisibility());
        // stake 10.13 and 85 % of it, 8.61: the payout in cents, not a double's long fraction
        TextView payout = dialog(main.getSupportFragmentManager(), SingleBetResultDialog.class).getDialog().findViewById(R.id.single_bet_result_earning);
        assertEquals("$18.74", payout.getText().toString());
    }

    @Test
    public void backTwiceWithin3sExits() {
        MainActivity main = startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit tip.
        main.dispatchKeyEvent(back);
        assertEquals(main.getString(R.string.main_exit_tip), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds later the window has passed, so this press starts a new window rather than
        // exiting; the next press, inside it, finishes the screen.
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        // what the screen still had pending goes with it
        assertTrue(main.exitHandler.hasMessages(111));
        controller.pause().stop().destroy();
        assertFalse(main.exitHandler.hasMessages(111));
    }
}
