/*
 * Drives MainActivity's trade tab on Robolectric as a logged-out first-time user. setUp waits
 * until the first asset's history is drawn and the maximum bid is stored, so every test starts
 * with a loaded chart and known limits. The tests cover placing a demo call through the confirm
 * dialog, switching asset through AssetListActivity's result, refusing out-of-range amounts,
 * blocking the real account, and reconnecting after the feed socket is cancelled. Each test closes
 * the activity in tearDown.
 */
package app.brinovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.cache.UserPrefs;
import app.util.AppUtils;
import backend.State;
import testing.Await;
import testing.BackendRule;

import com.bririno.brinovan.R;
import com.bririno.brinovan.ui.activity.AssetListActivity;
import com.bririno.brinovan.ui.activity.LoginActivity;
import com.bririno.brinovan.ui.activity.MainActivity;
import com.bririno.brinovan.ui.view.LineView;
import com.bririno.brinovan.ui.view.UpdatePayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.WebSocket;

/**
 * The trade tab of MainActivity, against the backend stand-in and its price feed.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeFragmentTest {
    /**
     * A plain rule with no login, so the tab uses the demo balance and its limits.
     */
    @Rule
    public final BackendRule server = new BackendRule();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private TradeFragment fragment;
    private LineView chart;

    @Before
    public void setUp() throws Exception {
        // a logged-out user new to the app
        UserPrefs.setFirstUse(true);
        // setup drives the activity to resumed, which attaches the trade fragment and starts its
        // loading.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        fragment = main.tradeFragment;
        chart = fragment.binding.lineChart;
        // the first asset's history drawn, and the limits of the logged-out balance stored
        Await.until(() -> chart.lineDataList != null && "1000.00".equals(UserPrefs.getMaxBid()));
    }

    @After
    public void tearDown() throws Exception {
        // Runs the lifecycle down in order, so the fragment's pause and stop callbacks run before
        // the next test.
        controller.pause().stop().destroy();
    }

    /**
     * The time label of the newest sample; it changes when a feed sample is drawn.
     */
    private String lastTime() {
        return chart.yearsAllDataList.get(chart.yearsAllDataList.size() - 1);
    }

    @Test
    public void drawsTheFeedAndPlacesACall() {
        assertTrue(fragment.isVisible());
        assertEquals(View.VISIBLE, main.noviceOneLayout.getVisibility());
        assertEquals("EUR/USD", fragment.binding.valueText.getText().toString());
        // The history fills 300 points, and after a new sample (checked below) the count is still
        // 300, so the window slides instead of growing.
        assertEquals(300, chart.lineDataList.size());
        Await.until(() -> fragment.binding.marqueeText.getText().length() > 0);
        assertEquals(server.state.announcement, fragment.binding.marqueeText.getText().toString());
        String drawn = lastTime();
        Await.until(() -> !lastTime().equals(drawn));
        assertEquals(300, chart.lineDataList.size());

        // A demo stake of 20 must take the balance from 10000 to 9980.
        assertEquals("Balance $10000", fragment.binding.labelText.getText().toString());
        fragment.binding.inputEdit.setText("20");
        fragment.binding.rowFirst.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UpdatePayDialog dialog = (UpdatePayDialog) fragment.getChildFragmentManager().getFragments().get(0);
        // Waiting for the dialog's time to change shows that its countdown runs before confirm.
        String shown = dialog.getTime();
        Await.until(() -> !dialog.getTime().equals(shown));
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        Await.until(() -> !chart.greenList.isEmpty());
        // the stake leaves the balance shown
        Await.until(() -> "Balance $9980".equals(fragment.binding.labelText.getText().toString()));

        // the marker at the confirmed sample, with the amount, a 60 s demo bet
        assertTrue(chart.yearsAllDataList.contains(AppUtils.formatTimestamp(Long.parseLong(chart.greenList.get(0)) / 1000)));
        assertEquals("20", chart.greenDataList.get(0));
        // "1" marks a bet from the first row; the bet is stored with up true.
        assertEquals("1", chart.greenTypeList.get(0));
        // "2" marks a demo bet, matching real false on the server.
        assertEquals("2", chart.greenRealOrDemoList.get(0));
        State.Bet bet = server.state.bets.get(0);
        assertEquals("EUR/USD", bet.symbol);
        assertTrue(bet.up);
        // The typed "20" reaches the server as 2000, that is 20 times 100.
        assertEquals(2000, bet.amount);
        assertFalse(bet.real);
        // The trade tab's red dot counts the new bet.
        assertEquals("1", main.tradeRedDot.getText().toString());
        // the first stake closes the novice guide
        assertEquals(View.GONE, main.noviceOneLayout.getVisibility());
        assertFalse(UserPrefs.isFirstUse());
    }

    @Test
    public void tradesTheAssetPickedFromTheList() {
        fragment.binding.layoutMiddle.performClick();
        // Opened for a result, so the chosen asset must come back through receiveResult below.
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        // Built with the intent MainActivity sent, so the list sees the same extras.
        AssetListActivity list = Robolectric.buildActivity(AssetListActivity.class, opened).setup().get();
        Await.until(() -> list.adapter.getCount() > 0);
        // a frame lays the rows out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // USD/JPY, the third row
        list.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(list.isFinishing());
        // Delivers the list's result to MainActivity by hand, since the list runs as a separate
        // Robolectric activity.
        shadowOf(main).receiveResult(opened, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("USD/JPY", fragment.binding.valueText.getText().toString());
        // the chart follows USD/JPY's feed
        State.Asset asset = server.state.asset("USD/JPY");
        // The last drawn value must equal, as a string, the server's USD/JPY price at the last
        // label's second, which shows the feed was switched.
        Await.until(() -> String.valueOf(server.state.price(asset, AppUtils.parseDateToMillis(lastTime()) / 1000))
                .equals(chart.lineDataList.get(chart.lineDataList.size() - 1)));
    }

    @Test
    public void refusesAnAmountUnderTheMinimumOrOverTheMaximum() {
        // a lone minus sign is no amount
        fragment.binding.inputEdit.setText("-");
        fragment.binding.rowFirst.performClick();
        // The empty-amount message is shown before any range check.
        assertEquals(main.getString(R.string.trade_amount_empty), ShadowToast.getTextOfLatestToast());
        fragment.binding.inputEdit.setText("0.5");
        fragment.binding.rowFirst.performClick();
        // 0.5 is below the 1.00 minimum.
        assertEquals("The minimum amount is $1.00", ShadowToast.getTextOfLatestToast());
        fragment.binding.inputEdit.setText("1000.01");
        fragment.binding.rowSecond.performClick();
        // 1000.01 is just over the 1000.00 maximum that setUp waited for.
        assertEquals("The maximum amount is $1000.00", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // None of the refused taps may open the confirm dialog.
        assertTrue(fragment.getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void theRealAccountAsksALoggedOutUserToLogIn() {
        // Tapping the real account while logged out reverts the check to demo and opens login.
        fragment.binding.radioSecond.performClick();
        assertTrue(fragment.binding.radioFirst.isChecked());
        assertFalse(fragment.isReal);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reconnectsALostFeedThroughThePollHandler() {
        // Waits for a live feed before cancelling it, so the loss is what sets client to null.
        Await.until(() -> fragment.active);
        WebSocket lost = fragment.client;
        lost.cancel();
        Await.until(() -> fragment.client == null);
        String drawn = lastTime();
        // PollHandler's round, 10 s on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNotNull(fragment.client);
        assertNotSame(lost, fragment.client);
        Await.until(() -> fragment.active && !lastTime().equals(drawn));
    }
}
