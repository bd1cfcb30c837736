package app.brinovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.config.url.BaseUrl;
import app.cache.UserPrefs;

import backend.BackendServer;
import backend.State;

import com.bririno.brinovan.R;
import com.bririno.brinovan.app.MyApplication;
import com.bririno.brinovan.entity.RedDotAddEntity;
import com.bririno.brinovan.ui.activity.LoginActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testing.Await;

/** The history tab in a host activity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TradeHistoryFragmentTest {
    private BackendServer server;
    private AppCompatActivity host;
    private TradeHistoryFragment history;
    private int bets;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        server.start(0);
        BaseUrl.setBase(server.baseUrl());
        UserPrefs.clearLoginData();
        UserPrefs.dummyId = "";
        UserPrefs.prefsStore.putValue("dummyId", "d1");
    }

    @After
    public void tearDown() throws Exception {
        BaseUrl.setBase(null);
        server.stop();
        UserPrefs.clearLoginData();
        UserPrefs.setRealBalance("0");
    }

    private void logIn() {
        String userId = server.state.accounts.get("9876543210").userId;
        synchronized (server.state) {
            server.state.tokens.put("t1", userId);
        }
        UserPrefs.prefsStore.putValue("token", "t1");
        UserPrefs.prefsStore.putValue("userId", userId);
    }

    /** A settled 1-minute bet of owner (a user id, or "v" + a virtual id). */
    private void bet(String owner, boolean real, String symbol) {
        State.Bet x = new State.Bet();
        x.id = "h" + ++bets;
        x.owner = owner;
        x.real = real;
        x.symbol = symbol;
        x.minutes = 1;
        x.amount = 1000;
        x.openMs = System.currentTimeMillis() - 600_000 + bets;
        x.endMs = x.openMs + 60_000;
        x.open = 1.1;
        x.close = 1.2;
        x.status = "1";
        synchronized (server.state) {
            server.state.bets.add(x);
        }
    }

    private void open() {
        host = Robolectric.setupActivity(AppCompatActivity.class);
        history = new TradeHistoryFragment();
        history.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
    }

    private static String rowText(EasyRecyclerView list, int row, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) list.getRecyclerView().getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutUserSeesTheDemoListAndIsSentToLoginByReal() {
        bet("vd1", false, "Gold");
        open();
        Await.until(() -> history.demoHistoryFragment.adapter.getAllData().size() == 1);
        assertEquals("Gold", rowText(history.demoHistoryFragment.recyclerView, 0, R.id.demo_history_symbol));

        history.realRadioButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(history.demoRadioButton.isChecked());
        assertTrue(history.demoHistoryFragment.isVisible());
        assertNull(history.realHistoryFragment);

        history.demoHistoryFragment.binding.title.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInUserSeesTheRealListAndGoesBackToDemo() {
        logIn();
        String userId = UserPrefs.getUserId();
        bet(userId, true, "EUR/USD");
        bet(userId, false, "Oil");
        UserPrefs.setRealBalance("12.5");
        open();
        history.realRadioButton.performClick();
        Await.until(() -> history.realHistoryFragment.adapter.getAllData().size() == 1);
        assertEquals("EUR/USD", rowText(history.realHistoryFragment.recyclerView, 0, R.id.real_history_symbol));
        assertEquals("$ 12.5", history.realHistoryFragment.real_history_money.getText().toString());
        assertFalse(history.demoHistoryFragment.isVisible());

        history.demoRadioButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.demoHistoryFragment.isVisible());
        assertFalse(history.realHistoryFragment.isVisible());
        assertEquals("Oil", rowText(history.demoHistoryFragment.recyclerView, 0, R.id.demo_history_symbol));
    }

    @Test
    public void aNewBetsEventReloadsTheList() {
        bet("vd1", false, "Gold");
        open();
        Await.until(() -> history.demoHistoryFragment.adapter.getAllData().size() == 1);
        bet("vd1", false, "Oil");
        RedDotAddEntity event = new RedDotAddEntity();
        event.setReal(false);
        MyApplication.eventBus.post(event);
        Await.until(() -> history.demoHistoryFragment.adapter.getAllData().size() == 2);
        assertEquals("Oil", rowText(history.demoHistoryFragment.recyclerView, 0, R.id.demo_history_symbol));
    }

    @Test
    public void loadMoreAppendsPagesUntilAnEmptyOne() {
        for (int i = 0; i < 21; i++) bet("vd1", false, "Gold");
        open();
        DemoHistoryFragment demo = history.demoHistoryFragment;
        RecyclerView rows = demo.recyclerView.getRecyclerView();
        Await.until(() -> demo.adapter.getAllData().size() == 20);
        rows.scrollToPosition(20);
        Await.until(() -> demo.adapter.getAllData().size() == 21);
        rows.scrollToPosition(21);
        Await.until(() -> demo.pages == 3 && rows.getAdapter().getItemCount() == 21);
        rows.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, demo.pages);
    }
}
