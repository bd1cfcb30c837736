/*
 * Opens TransactionActivity, with or without a jump_tag extra, and reads its deposit and
 * withdrawal lists after the backend state has been filled or left empty. open builds the intent
 * and the activity, firstRow waits until a list has laid out its first row, and shows searches a
 * view tree for visible text. Records are added under the state's lock before the activity is
 * built, so they are already there when the screen makes its first request.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.State;

import com.bririno.brinovan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Await;
import testing.BackendRule;

/** The deposit and withdrawal histories, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TransactionActivityTest {
    @Rule
    public final BackendRule server = BackendRule.loggedIn();

    private TransactionActivity open(String jumpTag) {
        // A null jump tag is still put as an extra; the empty-history test passes one and expects
        // the deposit tab, the default.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionActivity.class).putExtra("jump_tag", jumpTag);
        return Robolectric.buildActivity(TransactionActivity.class, intent).setup().get();
    }

    /** The first row of a history list, once it has one. */
    private static View firstRow(EasyRecyclerView list) {
        // Rows arrive after the server reply, so this polls until the view holder at position 0
        // exists instead of reading it at once.
        Await.until(() -> list.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        return list.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
    }

    private static boolean shows(View view, String text) {
        // Matches only a TextView that is shown and whose text equals the given string;
        // contentEquals compares the CharSequence without turning it into a String.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Recurses depth first through child groups and stops at the first match; isShown is false
        // under a hidden ancestor, so text in a hidden branch never counts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void opensOnTheWithdrawalsWhenAskedAndSwitchesToTheDeposits() {
        synchronized (server.state) {
            State.Deposit deposit = new State.Deposit();
            // Money is stored in cents: 10000 here is expected to show as "100", and the
            // withdrawal's 5000 as "50".
            deposit.tradeNo = "D1"; deposit.userId = "10001"; deposit.money = 10000; deposit.status = "1";
            deposit.applyMs = deposit.toMs = server.state.now();
            server.state.deposits.add(deposit);
            State.Withdrawal withdrawal = new State.Withdrawal();
            withdrawal.tradeNo = "W1"; withdrawal.userId = "10001"; withdrawal.money = 5000;
            withdrawal.applyMs = server.state.now();
            server.state.withdrawals.add(withdrawal);
        }
        // The withdraw_list tag opens the screen on the withdrawal tab; it is the same tag
        // WithdrawActivity sends after a payout.
        TransactionActivity transactions = open("withdraw_list");
        assertEquals("Transactions", ((TextView) transactions.findViewById(R.id.header_title)).getText().toString());
        RadioButton deposits = transactions.findViewById(R.id.transaction_rb_deposit);
        assertTrue(((RadioButton) transactions.findViewById(R.id.transaction_rb_withdraw)).isChecked());
        View withdrawRow = firstRow(transactions.findViewById(R.id.withdraw_history_erv));
        assertEquals("50", ((TextView) withdrawRow.findViewById(R.id.withdraw_amount)).getText().toString());

        // Clicking the deposit radio and draining the looper switches lists, after which the
        // deposit row must be shown and the earlier withdrawal row hidden.
        deposits.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View depositRow = firstRow(transactions.findViewById(R.id.deposit_history_erv));
        assertEquals("100", ((TextView) depositRow.findViewById(R.id.deposit_amount)).getText().toString());
        assertTrue(depositRow.isShown());
        assertFalse(withdrawRow.isShown());
    }

    @Test
    public void anEmptyHistoryShowsTheEmptyView() {
        TransactionActivity transactions = open(null);
        assertTrue(((RadioButton) transactions.findViewById(R.id.transaction_rb_deposit)).isChecked());
        View list = transactions.findViewById(R.id.deposit_history_erv);
        // With no deposits in the state the list shows its empty view; waiting on the text covers
        // the delay until the reply arrives.
        Await.until(() -> shows(list, "Nothing here yet"));
    }
}
