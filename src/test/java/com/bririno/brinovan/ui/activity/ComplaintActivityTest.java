/*
 * Seeds one deposit (D7) and one withdrawal (W8) for user 10001, then opens ComplaintActivity.
 * pickOrder walks the order picker by hand: it taps the type row, checks the request for result
 * (code 555) and its order-kind extra, builds OrderSelectActivity from that intent, taps its only
 * row, and feeds the result (code 955) back to the complaint screen. Tests check the order details
 * shown, the message stored in State.messages, and the checks that stop an incomplete complaint.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.BackendRule.awaitReplies;
import static testing.BackendRule.click;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.State;
import testing.Await;
import testing.BackendRule;

import com.bririno.brinovan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Pick a deposit or withdraw order in OrderSelectActivity, then send the complaint. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest {
    @Rule
    public final BackendRule server = BackendRule.loggedIn();
    private ComplaintActivity screen;

    @Before
    public void setUp() throws Exception {
        synchronized (server.state) {
            State.Deposit d = new State.Deposit();
            // Amount 10000 is expected to show as "100", and the withdrawal's 5000 as "50"; status
            // "1" is expected to show as "Success".
            d.tradeNo = "D7"; d.userId = "10001"; d.money = 10000; d.applyMs = server.state.now(); d.status = "1";
            server.state.deposits.add(d);
            State.Withdrawal w = new State.Withdrawal();
            // No status is set on the withdrawal, and it is expected to show as "Pending".
            w.tradeNo = "W8"; w.userId = "10001"; w.money = 5000; w.applyMs = server.state.now();
            server.state.withdrawals.add(w);
        }
        screen = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        // awaitReplies lets the screen's startup requests finish before any test taps it.
        awaitReplies();
    }

    private static View row(EasyRecyclerView list, int position) {
        // View holders exist only after layout, so the main looper is idled before the row is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the order picker as the user does, taps its first order and hands the pick back. */
    private void pickOrder(String type) {
        click(screen.findViewById(R.id.complaint_type));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(555, pick.requestCode);
        // The extra names the kind of order to list: "deposit_order" by default, and
        // "withdraw_order" once complaint_rb_withdraw is chosen.
        assertEquals(type, pick.intent.getStringExtra(OrderSelectActivity.TAG));
        OrderSelectActivity orders = Robolectric.buildActivity(OrderSelectActivity.class, pick.intent).setup().get();
        // The picker loads its orders from the server; with one order of each kind seeded, exactly
        // one row appears.
        Await.until(() -> orders.adapter.getCount() == 1);
        click(row(orders.recyclerView, 0));
        assertTrue(orders.isFinishing());
        Intent result = shadowOf(orders).getResultIntent();
        assertEquals(955, shadowOf(orders).getResultCode());
        shadowOf(screen).receiveResult(pick.intent, 955, result);
    }

    @Test
    public void aDepositOrderIsPickedAndTheComplaintSent() {
        pickOrder("deposit_order");
        assertEquals("Deposit amount", text(screen.getWindow().getDecorView(), R.id.complaint_order_amount_title));
        assertEquals("100", text(screen.getWindow().getDecorView(), R.id.complaint_order_amount));
        assertEquals("Success", text(screen.getWindow().getDecorView(), R.id.complaint_order_status));
        ((EditText) screen.findViewById(R.id.complaint_et)).setText("The bonus is missing");
        ((EditText) screen.findViewById(R.id.complaint_whats_app)).setText("5511999990000");
        click(screen.findViewById(R.id.complaint_submit));
        awaitReplies();

        assertEquals("Complaint submitted", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            State.Message sent = server.state.messages.get(0);
            assertEquals("D7", sent.tradeNo);
            // Picking the deposit order gives complaintType "1".
            assertEquals("1", sent.complaintType);
            assertEquals("The bonus is missing", sent.text);
        }
        // The sent complaint appears at adapter position 1 with "F:" before its text.
        assertEquals("F:The bonus is missing", text(row(screen.recyclerView, 1), R.id.feedback_item_question));
    }

    @Test
    public void aWithdrawOrderComesBackAsAWithdrawal() {
        screen.findViewById(R.id.complaint_rb_withdraw).performClick();
        pickOrder("withdraw_order");
        assertEquals("Withdrawal amount", text(screen.getWindow().getDecorView(), R.id.complaint_order_amount_title));
        assertEquals("50", text(screen.getWindow().getDecorView(), R.id.complaint_order_amount));
        assertEquals("Pending", text(screen.getWindow().getDecorView(), R.id.complaint_order_status));
    }

    @Test
    public void anEmptyComplaintOrNoOrderSendsNothing() {
        // Description is checked before the order, so the order message appears only once text and
        // WhatsApp number are filled.
        click(screen.findViewById(R.id.complaint_submit));
        assertEquals("Please describe your complaint", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.complaint_et)).setText("The bonus is missing");
        ((EditText) screen.findViewById(R.id.complaint_whats_app)).setText("5511999990000");
        click(screen.findViewById(R.id.complaint_submit));
        assertEquals("Please select an order", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            // No message reached the server after either refused submit.
            assertTrue(server.state.messages.isEmpty());
        }
    }
}
