/*
 * Checks LevelActivity's VIP pager for an account whose deposits place it at VIP2. The test sets
 * the deposit total in server state, waits for the pager adapter to be set from the reply, and
 * then reads both the activity's header views and the card fragment of the current page. Swiping
 * to the next page must update the shared deposit-range text and show that page's level on its
 * card.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Every VIP level in the pager, the current one with its progress. */
@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {
    @Rule
    public final BackendRule server = BackendRule.loggedIn();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theCurrentLevelOpensWithItsProgressAndTheOthersCanBeSwiped() {
        synchronized (server.state) {
            State.Account a = server.state.accounts.get("9876543210");
            // 100000 stored here is shown as $1000.0, which falls in the 1000—4999 range of VIP2.
            a.deposited = 100000;
            a.lastDeposit = server.state.now();
        }
        LevelActivity screen = Robolectric.buildActivity(LevelActivity.class).setup().get();
        // The adapter is set only once the level reply arrives.
        Await.until(() -> screen.levelPager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        assertEquals("VIP2", text(root, R.id.level_me_vip));
        assertTrue(text(root, R.id.level_me_current_recharge).endsWith("\n$1000.0"));
        assertEquals(6, screen.levelPager.getAdapter().getCount());
        // Of the 6 pages, page index 2 is VIP2 and index 3 is VIP3, so in this test a page's index
        // equals its level number.
        assertEquals(2, screen.levelPager.getCurrentItem());
        assertEquals("1000—4999", text(root, R.id.level_deposit_amount));

        View card = ((LevelActivity.VipFragmentAdapter) screen.levelPager.getAdapter()).fragments.get(2).getView();
        assertEquals("VIP2", text(card, R.id.level_vip_now_level));
        assertEquals("20%", text(card, R.id.level_vip_now_money_proportion));
        // The card of the current level shows its own ratio (20%) and hides the field meant for
        // other levels.
        assertEquals(View.GONE, card.findViewById(R.id.level_vip_other_level).getVisibility());

        // Swiping changes the range text in the activity, outside the card, to that of VIP3.
        screen.levelPager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5000—19999", text(root, R.id.level_deposit_amount));
        View next = ((LevelActivity.VipFragmentAdapter) screen.levelPager.getAdapter()).fragments.get(3).getView();
        assertEquals("VIP3", text(next, R.id.level_vip_other_level));
    }
}
