/*
 * The first test hosts TradeFragment in a bare AppCompatActivity with a logged-in BackendRule
 * server, waits for the fragment to start an activity, and builds CheckInActivity from that
 * intent, so it receives the check-in days the fragment supplied. It then claims day 1 and checks
 * the server's signDays, the day-1 image and the disabled button. The second test starts the
 * screen with no extras at all.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.BackendRule.awaitReplies;
import static testing.BackendRule.click;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.brinovan.ui.TradeFragment;
import testing.Await;
import testing.BackendRule;

import com.bririno.brinovan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The trade tab of a logged-in user opens the check-in days; the claimable one is received. */
@RunWith(RobolectricTestRunner.class)
public class CheckInActivityTest {
    @Rule
    public final BackendRule server = BackendRule.loggedIn();

    @Test
    public void theTradeTabOpensTheCheckInAndTheFirstDayIsReceived() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TradeFragment()).commitNow();
        // The fragment starts the check-in screen only after a server reply, so the test polls;
        // peekNextStartedActivity leaves the intent queued for getNextStartedActivity to take.
        Await.until(() -> shadowOf(host.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        // Only the intent is needed from the host, so it is destroyed before the check-in screen
        // is built.
        host.destroy();

        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class, intent).setup().get();
        assertEquals("$1", ((TextView) checkIn.findViewById(R.id.day_1_money)).getText().toString());
        assertEquals("$10", ((TextView) checkIn.findViewById(R.id.day_7_money)).getText().toString());
        assertTrue(checkIn.checkInButton.isEnabled());
        click(checkIn.checkInButton);
        awaitReplies();

        synchronized (server.state) {
            // The account's signDays reaches 1 after the single claim.
            assertEquals(1, server.state.accounts.get("9876543210").signDays);
        }
        // getCreatedFromResId shows which drawable the day-1 image was set from after the claim.
        assertEquals(R.drawable.singin_one_icon, shadowOf(((ImageView) checkIn.findViewById(R.id.day_1_center_img)).getDrawable()).getCreatedFromResId());
        assertFalse(checkIn.checkInButton.isEnabled());
    }

    @Test
    public void withoutCheckInDaysTheScreenClosesAndSaysTheEventIsOver() {
        // Without an intent carrying check-in days, the screen finishes during setup and shows the
        // "event is over" toast.
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class).setup().get();
        assertTrue(checkIn.isFinishing());
        assertEquals("The check-in event is over", ShadowToast.getTextOfLatestToast());
    }
}
