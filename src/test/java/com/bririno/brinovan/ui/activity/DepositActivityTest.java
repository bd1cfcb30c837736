/*
 * Drives the deposit flow through Robolectric against the server that BackendRule runs.
 * openDeposit waits for the limits and the channel list to load, and confirmPayer moves from the
 * amount screen to DepositInfoActivity and submits its form. Each test then follows the screen the
 * chosen channel opens: channel 0 goes to MyWebActivity with its own polling, and channel 1 goes
 * to a browser intent with polling on the payer step. The last test checks the amount limits
 * before any screen starts. Every read or change of server.state is made while holding its lock.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.BackendRule.awaitReplies;
import static testing.BackendRule.click;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.DepositPayEntity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import testing.Await;
import testing.BackendRule;

/** The deposit screen, its payer step, the pay page and the result polling, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DepositActivityTest {
    /**
     * loggedIn() starts each test with a session, which the payer step shows by prefilling the
     * phone 9876543210.
     */
    @Rule
    public final BackendRule server = BackendRule.loggedIn();

    static View item(EasyRecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the list has been laid out, so
        // callers idle the main looper before calling this, or it throws a NullPointerException.
        return list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    static DepositActivity openDeposit() {
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class).setup().get();
        TextView max = deposit.findViewById(R.id.deposit_max_amount);
        // The limit text and the three channels both come from server replies, so tests that act
        // before both arrive would see an empty limit or an empty channel list.
        Await.until(() -> max.getText().length() > 0 && deposit.channelAdapter.getCount() == 3);
        return deposit;
    }

    /** Deposits the typed amount with the selected channel: the payer step, filled in and confirmed. */
    static DepositInfoActivity confirmPayer(DepositActivity deposit) {
        click(deposit.findViewById(R.id.deposit_btn));
        // Robolectric only records the started intent, so the payer step is built here from that
        // recorded intent.
        Intent infoIntent = shadowOf(deposit).getNextStartedActivity();
        assertEquals(DepositInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        DepositInfoActivity info = Robolectric.buildActivity(DepositInfoActivity.class, infoIntent).setup().get();
        EditText phone = info.findViewById(R.id.deposit_info_phone);
        // The phone is filled from a reply, so reading it at once would see an empty field.
        Await.until(() -> phone.getText().length() > 0);
        assertEquals("9876543210", phone.getText().toString());
        ((EditText) info.findViewById(R.id.deposit_info_name)).setText("Ana Lima");
        ((EditText) info.findViewById(R.id.deposit_info_email)).setText("ana@mail.example");
        // Confirming sends the order; the reply arrives later, so callers wait for the next
        // started activity before reading it.
        click(info.findViewById(R.id.deposit_info_confirm));
        return info;
    }

    @Test
    public void depositGoesFromAmountAndChannelToThePayPageUntilPaid() throws Exception {
        DepositActivity deposit = openDeposit();
        assertEquals("Maximum deposit $ 50000", ((TextView) deposit.findViewById(R.id.deposit_max_amount)).getText().toString());
        assertEquals("Instant PIX transfer", ((TextView) deposit.findViewById(R.id.deposit_pay_channel_url)).getText().toString());
        EasyRecyclerView amounts = deposit.findViewById(R.id.deposit_amount_erv);
        // Idling lays out the preset amounts so that row 1 has a view holder; that row is the 100
        // preset, and clicking it copies 100 into the input.
        shadowOf(Looper.getMainLooper()).idle();
        item(amounts, 1).performClick();
        assertEquals("100", ((EditText) deposit.findViewById(R.id.deposit_amount_input)).getText().toString());
        DepositInfoActivity info = confirmPayer(deposit);
        assertEquals("100", ((TextView) info.findViewById(R.id.deposit_info_money)).getText().toString());
        // The pay page opens only after the order reply, which is why the test polls
        // peekNextStartedActivity instead of reading it once.
        Await.until(() -> shadowOf(info).peekNextStartedActivity() != null);

        ShadowActivity.IntentForResult web = shadowOf(info).getNextStartedActivityForResult();
        // The pay page is started for a result with request code 666, the code MyWebActivityTest
        // answers with result code 667.
        assertEquals(666, web.requestCode);
        DepositPayEntity.Data order = web.intent.getParcelableExtra(MyWebActivity.TAG);
        // The order's form is the server's own /pay/<tradeNo> address, and the page must load
        // exactly that URL.
        String form = server.baseUrl() + "/pay/" + order.getTradeNo();
        assertEquals(form, order.getForm());
        MyWebActivity page = Robolectric.buildActivity(MyWebActivity.class, web.intent).setup().get();
        assertEquals(form, shadowOf(page.webView).getLastLoadedUrl());
        // This channel registers no "android" bridge, so the page learns of the payment only
        // through polling.
        assertNull(shadowOf(page.webView).getJavascriptInterface("android"));

        // Unpaid, the page asks again 10 s later; paid on the page, the polling ends.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Advancing the clock by 10 s fires one poll, and awaitReplies lets its answer arrive; a
        // pending message 0 means the next poll is already scheduled.
        awaitReplies();
        assertTrue(page.handler.hasMessages(0));
        // A POST to the form marks the order paid on the server, as paying on the page would.
        new OkHttpClient().newCall(new Request.Builder().url(form).post(RequestBody.create(new byte[0])).build()).execute().close();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        awaitReplies();
        assertFalse(page.handler.hasMessages(0));
        synchronized (server.state) {
            // 100 deposited shows up as 10000 in real, that is 100 × 100.
            assertEquals(10000, server.state.accounts.get("9876543210").real);
        }
    }

    @Test
    public void theBankChannelOpensTheBrowserAndPollsUntilTheOrderExpires() {
        DepositActivity deposit = openDeposit();
        shadowOf(Looper.getMainLooper()).idle();
        // Channel row 1 opens the bank page outside the app; the typed amount is 50.
        item(deposit.findViewById(R.id.deposit_channel_erv), 1).performClick();
        ((EditText) deposit.findViewById(R.id.deposit_amount_input)).setText("50");
        DepositInfoActivity info = confirmPayer(deposit);
        Await.until(() -> shadowOf(info).peekNextStartedActivity() != null);

        Intent browser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the prefix of the trade number is fixed, so only the start of the URL is compared.
        assertTrue(browser.getDataString().startsWith(server.baseUrl() + "/pay/D"));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        awaitReplies();
        // On this channel it is the payer step, not a web page, that keeps polling every 10 s.
        assertTrue(info.handler.hasMessages(0));
        synchronized (server.state) {
            // Setting skewMs one millisecond past payTimeoutMs moves the server's clock beyond the
            // order's timeout, so the next poll sees the order as expired and no further poll is
            // scheduled.
            server.state.skewMs = server.state.payTimeoutMs + 1;
        }
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        awaitReplies();
        assertFalse(info.handler.hasMessages(0));
        synchronized (server.state) {
            // After expiry, the status the server records for the first deposit is "2".
            assertEquals("2", server.state.deposits.get(0).status);
        }
    }

    @Test
    public void anAmountOutsideTheLimitsOrEmptyIsRefused() {
        DepositActivity deposit = openDeposit();
        EditText amount = deposit.findViewById(R.id.deposit_amount_input);
        View button = deposit.findViewById(R.id.deposit_btn);

        // None of these three clicks sends anything: an empty field, 5 (below the 10 minimum) and
        // 60000 (above the 50000 maximum) each stop at a toast, and no activity is started.
        click(button);
        assertEquals("Please enter an amount", ShadowToast.getTextOfLatestToast());
        amount.setText("5");
        click(button);
        assertEquals("Minimum deposit $ 10", ShadowToast.getTextOfLatestToast());
        amount.setText("60000");
        click(button);
        assertEquals("Maximum deposit $ 50000", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(deposit).getNextStartedActivity());
    }
}
