/*
 * Seeds 21 rebate records for the logged-in user into BackendRule state, opens
 * BonusRecordActivity, and checks that records arrive in pages of 20 with the last-added one
 * first. Scrolling to the end asks for page 2, which brings the 21st record, and then for page 3,
 * which is empty and ends the paging. The empty-account test checks the list widget's empty view
 * instead.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.BackendRule.awaitReplies;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.State;
import testing.Await;
import testing.BackendRule;

import com.bririno.brinovan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rebate records, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class BonusRecordActivityTest {
    @Rule
    public final BackendRule server = BackendRule.loggedIn();

    @Test
    public void recordsComeAPageAtATimeUntilAnEmptyPage() {
        synchronized (server.state) {
            for (int i = 1; i <= 21; i++) {
                State.Rebate r = new State.Rebate();
                // Each record gets a distinct remark and amount (100 × i), so its row can be told
                // apart; all share the same timestamp from the server clock.
                r.userId = "10001"; r.remark = "Check-in day " + i; r.money = 100 * i; r.ms = server.state.now();
                server.state.rebates.add(r);
            }
        }
        BonusRecordActivity screen = Robolectric.buildActivity(BonusRecordActivity.class).setup().get();
        // Waiting for exactly 20 of the 21 records shows that the first page holds 20.
        Await.until(() -> screen.adapter.getCount() == 20);
        shadowOf(Looper.getMainLooper()).idle();
        View first = screen.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Check-in day 21", ((TextView) first.findViewById(R.id.bonus_record_name)).getText().toString());

        // the end of the list asks for the next page, then for the one after it, which is empty
        for (int page = 2; page <= 3; page++) {
            // Scrolling to the last adapter item brings the load-more footer into view, which
            // requests the next page; awaitReplies then waits for that reply before pageNum is
            // checked.
            screen.recyclerView.getRecyclerView().scrollToPosition(screen.adapter.getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            awaitReplies();
            assertEquals(page, screen.pageNum);
        }
        assertEquals(21, screen.adapter.getCount());
        // getItemCount equal to getCount shows that no load-more footer row remains once the empty
        // page has arrived.
        assertEquals(21, screen.adapter.getItemCount());
    }

    @Test
    public void noRecordsShowTheEmptyView() {
        BonusRecordActivity screen = Robolectric.buildActivity(BonusRecordActivity.class).setup().get();
        awaitReplies();
        assertEquals(0, screen.adapter.getCount());
        // the list widget's empty view, after its list, progress view
        assertEquals(View.VISIBLE, screen.recyclerView.getChildAt(2).getVisibility());
    }
}
