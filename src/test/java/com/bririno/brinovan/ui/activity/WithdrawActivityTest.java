/*
 * Exercises WithdrawActivity against the account that the logged-in BackendRule provides.
 * openWithdraw writes the balance and payout details into that account under the state's lock,
 * builds the screen and waits until the total is filled in. The tests then submit a valid amount,
 * tap before the screen has loaded, and try amounts the screen must refuse. An amount above the
 * balance brings up a dialog whose button posts ToTradeEntity on the EventBus, and TradeListener
 * counts those posts while it is registered.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.BackendRule.awaitReplies;
import static testing.BackendRule.click;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.State;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.ToTradeEntity;
import com.bririno.brinovan.ui.view.WithdrawToTradeDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Await;
import testing.BackendRule;

/** Balance and limits, the payout, and the way to the trade tab, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    @Rule
    public final BackendRule server = BackendRule.loggedIn();
    /**
     * Fetched in setUp; the same object is then changed and read back under the state's lock.
     */
    private State.Account account;

    public static class TradeListener {
        public int events;

        @Subscribe
        public void onToTrade(ToTradeEntity event) {
            events++;
        }
    }

    @Before
    public void setUp() throws Exception {
        account = server.state.accounts.get("9876543210");
    }

    private WithdrawActivity openWithdraw(long realCents, String pixKey) {
        synchronized (server.state) {
            account.real = realCents;
            // An empty key also clears the holder name and key type, so no payout account is
            // bound.
            account.holderName = pixKey.isEmpty() ? "" : "Ana Lima";
            account.pixType = pixKey.isEmpty() ? "" : "CPF";
            account.pixKey = pixKey;
        }
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        TextView total = withdraw.findViewById(R.id.withdraw_total_money);
        // The total stays empty until the server reply fills it, so its first text marks the
        // screen as loaded.
        Await.until(() -> total.getText().length() > 0);
        return withdraw;
    }

    @Test
    public void withdrawsToTheBoundAccountAndOpensTheWithdrawHistory() {
        WithdrawActivity withdraw = openWithdraw(100000, "12345678901");
        // A balance of 100000 cents shows as 1000 dollars.
        assertEquals("$  1000", ((TextView) withdraw.findViewById(R.id.withdraw_total_money)).getText().toString());
        assertEquals("12345678901", ((TextView) withdraw.findViewById(R.id.withdraw_bank_card)).getText().toString());
        assertTrue(((TextView) withdraw.findViewById(R.id.withdraw_tips)).getText().toString().startsWith("Withdrawals left: 1 "));

        ((EditText) withdraw.findViewById(R.id.withdraw_amount)).setText("50");
        click(withdraw.findViewById(R.id.withdraw_btn));
        // The screen finishes once the withdrawal is accepted, so waiting for that keeps the toast
        // and intent from being read too early.
        Await.until(withdraw::isFinishing);

        assertEquals("Withdrawal submitted", ShadowToast.getTextOfLatestToast());
        Intent history = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(TransactionActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("withdraw_list", history.getStringExtra("jump_tag"));
        synchronized (server.state) {
            // Withdrawing 50 is 5000 cents, which leaves 100000 − 5000 = 95000 and records one
            // withdrawal of 5000.
            assertEquals(95000, account.real);
            assertEquals(5000, server.state.withdrawals.get(0).money);
        }
    }

    @Test
    public void aTapBeforeTheScreenHasLoadedSendsNothing() {
        // Building and tapping while holding the state's monitor makes any server access on the
        // same lock wait until after the tap; the check after awaitReplies then finds no
        // withdrawal recorded.
        synchronized (server.state) {
            // the stand-in answers once the button is tapped
            WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
            ((EditText) withdraw.findViewById(R.id.withdraw_amount)).setText("50");
            click(withdraw.findViewById(R.id.withdraw_btn));
        }
        awaitReplies();
        synchronized (server.state) {
            assertTrue(server.state.withdrawals.isEmpty());
        }
    }

    @Test
    public void amountsOutsideTheRulesAreRefusedAndOneOverTheBalanceLeadsToTrading() {
        WithdrawActivity withdraw = openWithdraw(10000, "12345678901");
        EditText amount = withdraw.findViewById(R.id.withdraw_amount);
        // The refusal toast text exactly as the screen shows it, including the full-width
        // exclamation mark.
        String rules = "Amount in multiples of $10 , min $50, max $500！";

        // 20 is under the 50 minimum and 55.5 is not a multiple of 10; both get the same rules
        // toast.
        amount.setText("20");
        click(withdraw.findViewById(R.id.withdraw_btn));
        assertEquals(rules, ShadowToast.getTextOfLatestToast());
        amount.setText("55.5");
        click(withdraw.findViewById(R.id.withdraw_btn));
        assertEquals(rules, ShadowToast.getTextOfLatestToast());

        // 200 meets the rules but exceeds the 100 balance (10000 cents), so the screen shows
        // WithdrawToTradeDialog with the limit as "$100.0" instead of a toast.
        amount.setText("200");
        click(withdraw.findViewById(R.id.withdraw_btn));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is added under the empty tag, so it is found by that tag.
        WithdrawToTradeDialog dialog = (WithdrawToTradeDialog) withdraw.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("$100.0", ((TextView) dialog.getView().findViewById(R.id.withdraw_limit)).getText().toString());
        TradeListener listener = new TradeListener();
        // The listener is registered only around the click, so it counts just the post that the
        // dialog's button makes.
        EventBus.getDefault().register(listener);
        dialog.getView().findViewById(R.id.withdraw_to_trade).performClick();
        EventBus.getDefault().unregister(listener);

        assertEquals(1, listener.events);
        assertTrue(withdraw.isFinishing());
        synchronized (server.state) {
            // Choosing to trade finishes the screen without recording any withdrawal.
            assertTrue(server.state.withdrawals.isEmpty());
        }
    }
}
