/*
 * Hosts a real EasyRecyclerView in a bare Robolectric activity, attaches TradeHistoryAdapter, and
 * feeds it trades parsed by Gson from a server-shaped JSON reply. The tests check row text, the
 * switch to the empty view, and load-more paging. Rows are laid out only when the main looper
 * runs, so every read of a row view goes through idle first.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.TradeHistoryEntity;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The demo trade history rows as DemoHistoryFragment shows them: in an EasyRecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class TradeHistoryAdapterTest {
    private Activity activity;
    private EasyRecyclerView list;
    private TradeHistoryAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new EasyRecyclerView(activity);
        activity.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TradeHistoryAdapter(activity);
        list.setAdapter(adapter);
        // The empty view is what the widget shows when the adapter holds no items; its ui_empty
        // text is what the first test looks for.
        list.setEmptyView(R.layout.view_empty);
    }

    /** Settled trades (opened long ago) of the given assets. */
    private static List<TradeHistoryEntity.Data.TradeListBean> trades(String... assets) {
        // Every trade shares bidFee 1000, earning 850 and bidStatus 1, so only the asset differs
        // between rows; with no assets the dataList is empty, which the load-more test uses as its
        // last page.
        StringBuilder json = new StringBuilder("{\"code\":200,\"data\":{\"dataList\":[");
        for (int i = 0; i < assets.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"asset\":\"").append(assets[i])
                    .append("\",\"bidFee\":\"1000\",\"earning\":\"850\",\"bidStatus\":\"1\",\"timeLength\":\"1\",")
                    .append("\"openTime\":\"2024-05-01 10:00:00\",\"closeTime\":\"2024-05-01 10:01:00\",\"openEpoch\":1714557600}");
        }
        // Parsing through Gson gives beans with the same field mapping a real reply would, rather
        // than beans built by hand.
        return new Gson().fromJson(json.append("]}}").toString(), TradeHistoryEntity.class).getData().getDataList();
    }

    private String rowText(int row, int id) {
        idle();
        // getChildAt counts laid-out children, not adapter positions, so a row index matches a
        // position only while the list starts at its first item.
        return ((TextView) list.getRecyclerView().getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void idle() {
        // idleFor runs tasks already queued and any posted with a delay of up to one second, which
        // covers the layout passes the adapter posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Searches the view tree for a TextView with exactly this text; a match counts only if isShown
     * is true, which also requires every ancestor to be visible, so text in a hidden empty view or
     * footer does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheTradesOrTheEmptyViewWhenThereAreNone() {
        adapter.addAll(trades("EUR/USD", "Gold"));
        assertEquals("EUR/USD", rowText(0, R.id.demo_history_symbol));
        assertEquals("Gold", rowText(1, R.id.demo_history_symbol));
        // With bidFee 1000 and earning 850, the earning cell is expected to read "$18.5".
        assertEquals("$18.5", rowText(0, R.id.demo_history_earning));
        assertFalse(shows(list, activity.getString(R.string.ui_empty)));

        adapter.clear();
        idle();
        assertTrue(shows(list, activity.getString(R.string.ui_empty)));
    }

    @Test
    public void loadMoreAsksForPagesUntilOneComesBackEmpty() {
        List<Integer> pagesAsked = new ArrayList<>();
        // The callback runs whenever the load-more footer comes into view; it records page numbers
        // starting at 2, since the first page is already added, and answers page 2 with one Gold
        // trade and every later page with an empty list.
        adapter.setMore(R.layout.view_more, () -> {
            pagesAsked.add(pagesAsked.size() + 2);
            adapter.addAll(pagesAsked.size() == 1 ? trades("Gold") : trades());
        });
        adapter.addAll(trades("EUR/USD"));
        idle();
        RecyclerView rows = list.getRecyclerView();
        // Scrolling to the last adapter item brings the footer into view and asks for page 2;
        // adding Gold shows the footer again and asks for page 3, whose empty reply ends the
        // loading.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();

        // Exactly two requests show that the empty page stops any further requests.
        assertEquals(List.of(2, 3), pagesAsked);
        assertEquals("Gold", rowText(rows.getChildCount() - 1, R.id.demo_history_symbol));
        // After the empty page the ui_loading_more footer text is no longer shown.
        assertFalse(shows(list, activity.getString(R.string.ui_loading_more)));
    }
}
