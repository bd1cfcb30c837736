package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririno.brinovan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 22: the new level's frame and end date, closing by itself after 5 s. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCelebrationActivityTest {

    @Test
    public void theNewLevelShowsThenClosesAfterFiveSeconds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeCelebrationActivity.class)
                .putExtra("data_time", "2027-01-15").putExtra("data_level", "3");
        UpgradeCelebrationActivity screen = Robolectric.buildActivity(UpgradeCelebrationActivity.class, intent).setup().get();
        assertEquals("Valid until   2027-01-15", ((TextView) screen.findViewById(R.id.upgrade_celebration_vip_time)).getText().toString());
        ImageView frame = screen.findViewById(R.id.upgrade_celebration_vip_img);
        assertEquals(R.drawable.upgrade_gold_frame, shadowOf(frame.getDrawable()).getCreatedFromResId());

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
    }
}
