/*
 * Covers two ways into UpgradeCelebrationActivity: starting it directly with a level and an end
 * date, and MainActivity launching it when a balance refresh finds the account at a higher VIP
 * level. celebrations drains every intent the main screen has started and counts those aimed at
 * the celebration, so each call also empties the queue for the next. The second test changes the
 * account's deposit totals under the state's lock and waits for replies after each refresh.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import app.cache.UserPrefs;
import backend.State;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.BalanceUpdateEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import testing.Await;
import testing.BackendRule;

/** The new level's frame and end date, closing by itself after 5 s; one rise opens it once. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCelebrationActivityTest {
    @Rule
    public final BackendRule server = BackendRule.loggedIn();

    /** How many celebrations the screen has started since the last call. */
    private static int celebrations(MainActivity main) {
        int count = 0;
        // getNextStartedActivity removes each intent it returns, so looping until null consumes
        // the whole queue.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (UpgradeCelebrationActivity.class.getName().equals(started.getComponent().getClassName())) count++;
        }
        return count;
    }

    @Test
    public void theNewLevelShowsThenClosesAfterFiveSeconds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeCelebrationActivity.class)
                .putExtra("data_time", "2027-01-15").putExtra("data_level", "3");
        UpgradeCelebrationActivity screen = Robolectric.buildActivity(UpgradeCelebrationActivity.class, intent).setup().get();
        assertEquals("Valid until   2027-01-15", ((TextView) screen.findViewById(R.id.upgrade_celebration_vip_time)).getText().toString());
        ImageView frame = screen.findViewById(R.id.upgrade_celebration_vip_img);
        // Level "3" is expected to show the gold frame; getCreatedFromResId gives the drawable
        // resource the image was loaded from.
        assertEquals(R.drawable.upgrade_gold_frame, shadowOf(frame.getDrawable()).getCreatedFromResId());

        // The looper clock is advanced 4 s and then 1 s more: open at 4 s and finishing at 5 s
        // pins the close delay to 5 s.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void oneRiseOpensTheCelebrationOnceThoughTheMeTabRefreshesAgain() {
        State.Account account = server.state.accounts.get("9876543210");
        synchronized (server.state) {
            // A deposit total of 10000 is expected to give VIP level 1 once the me tab loads,
            // which the wait below confirms.
            account.deposited = 10000;
            account.lastDeposit = server.state.now();
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_me).performClick();
        Await.until(() -> "1".equals(UserPrefs.getVipLevel()));
        BackendRule.awaitReplies();
        // The count is discarded: this call only clears intents started while the screen loaded,
        // so the count below covers just the refreshes.
        celebrations(main);

        // deposits raise VIP1 to VIP2 while the user is away; two balance refreshes reach the me tab
        synchronized (server.state) {
            // Raising the total to 100000 is expected to move the account to level 2 on the next
            // fetch.
            account.deposited = 100000;
        }
        // Both refreshes fetch the account at level 2, yet only one celebration is expected, so a
        // second report of the same level must not open it again.
        for (int refresh = 0; refresh < 2; refresh++) {
            EventBus.getDefault().post(new BalanceUpdateEntity());
            BackendRule.awaitReplies();
        }
        assertEquals(1, celebrations(main));
        assertEquals("2", UserPrefs.getVipLevel());
        controller.pause().stop().destroy();
    }
}
