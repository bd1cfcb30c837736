/*
 * Drives the referral flow against the backend state held by BackendRule. setUp registers two
 * friends under the logged-in account, one of them with the server clock shifted back two days.
 * The test then reads the code and invite count, follows the share button to a chooser, and
 * follows the detail button into BonusDetailsActivity. That screen's two fragments split friends
 * by whether they registered within a day, and the test checks each list and that the shown tab
 * survives recreation. Writes to server.state are made while holding its monitor, so any server
 * access on the same lock cannot interleave with them.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.BackendRule.awaitReplies;
import static testing.BackendRule.click;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.brinovan.ui.BonusDetailsFragment;
import backend.State;
import testing.Await;
import testing.BackendRule;

import com.bririno.brinovan.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The referral code and link, then the invited friends within and after 24 hours. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @Rule
    public final BackendRule server = BackendRule.loggedIn();

    @Before
    public void setUp() throws Exception {
        synchronized (server.state) {
            State.Account me = server.state.accounts.get("9876543210");
            // A skewMs of minus two days (2 × 86400000 ms) makes the first registration 48 hours
            // old, so that friend lands in the after-24-hours list; resetting it to 0 gives the
            // second friend a fresh registration time.
            server.state.skewMs = -2 * 86400000L;
            server.state.register("9111110001", State.md5("123456"), me);
            server.state.skewMs = 0;
            server.state.register("9222220002", State.md5("123456"), me);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String friend(BonusDetailsFragment list) {
        // The list's adapter is filled from a server reply, so this waits for exactly one row,
        // then idles the looper so the RecyclerView lays out position 0; otherwise
        // findViewHolderForAdapterPosition could return null.
        Await.until(() -> list.adapter != null && list.adapter.getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        return text(list.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView, R.id.bonus_details_item_user);
    }

    @Test
    public void theCodeIsSharedAndTheFriendsListedWithinAndAfterADay() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Lets the screen's requests finish before its texts are read.
        awaitReplies();
        View root = share.getWindow().getDecorView();
        assertEquals("Invitation code: BV10001", text(root, R.id.share_code));
        assertEquals("2", text(root, R.id.share_friends_invites));

        click(share.findViewById(R.id.share_btn));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the URL-encoded path and query that carry the invitation code,
        // so checking the suffix ties the link to the same code shown above.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("%2Fnewcode%3Fgnew%3DBV10001"));

        click(share.findViewById(R.id.share_detail));
        Intent detail = shadowOf(share).getNextStartedActivity();
        ActivityController<BonusDetailsActivity> controller = Robolectric.buildActivity(BonusDetailsActivity.class, detail).setup();
        BonusDetailsActivity details = controller.get();
        assertTrue(((RadioButton) details.findViewById(R.id.bonus_details_rb_after)).isChecked());
        // The detail screen opens on the after tab, where the friend registered two days ago
        // appears with the middle digits of the number masked.
        assertEquals("91****0001", friend(details.afterFragment));

        details.findViewById(R.id.bonus_details_rb_within).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("92****0002", friend(details.withinFragment));

        // recreated, as on a rotation: the two restored tabs, the within one shown
        details = controller.recreate().get();
        // Idling after recreation lets the restored fragments attach before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two fragments in the container means recreation reused the existing tabs instead
        // of adding new ones beside them.
        assertEquals(2, details.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab.getId() == R.id.bonus_details_fl).count());
        assertTrue(details.withinFragment.isVisible());
        assertFalse(details.afterFragment.isVisible());
    }
}
