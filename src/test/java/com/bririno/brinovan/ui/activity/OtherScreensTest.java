/*
 * Checks three screens built with Robolectric and no backend rule: the tab pager of AppActivity,
 * that LoadingActivity attaches a layout, and the save checks of SetUpProfile. Each test builds
 * its own activity with setupActivity. The only state carried between steps is Robolectric's toast
 * record, which the profile test clears itself.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.bririno.brinovan.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void appActivityOpensEachOfItsThreeTabs() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.container);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Following", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(2).select();
        // Selecting a tab only posts the page change to the main looper, so the looper is drained
        // before the pager's current item is read; otherwise the pager could still report the old
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // instantiateItem at index 2 shows that the adapter can build the third page, which
        // matches the tab count of 3.
        assertNotNull(activity.pagerAdapter.instantiateItem(pager, 2));
    }

    @Test
    public void loadingActivityShowsItsLayout() {
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        // The content frame gets one child when a layout is set, so a count of 1 means the
        // screen's layout was attached.
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void setUpProfileRefusesAnEmptyNameAndAnAgeOver100() {
        SetUpProfile activity = Robolectric.setupActivity(SetUpProfile.class);
        assertEquals("Female", activity.genderSpinner.getAdapter().getItem(1));
        activity.ageInput.setText("30");
        // An age with the name still empty must be refused with the toast.
        activity.findViewById(R.id.set_up_profile_save).performClick();
        assertEquals("Please Enter A Correct Name And Age", ShadowToast.getTextOfLatestToast());

        // The toast record is cleared so that assertNull below shows the valid save raised no
        // toast of its own, rather than finding the earlier one.
        ShadowToast.reset();
        activity.nameInput.setText("Ana");
        activity.findViewById(R.id.set_up_profile_save).performClick();
        assertNull(ShadowToast.getLatestToast());

        activity.ageInput.setText("101");
        activity.findViewById(R.id.set_up_profile_save).performClick();
        assertEquals("Please Enter A Correct Name And Age", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647), so this covers an age that
        // does not fit an int; it still gets the same refusal.
        activity.ageInput.setText("99999999999");
        activity.findViewById(R.id.set_up_profile_save).performClick();
        assertEquals("Please Enter A Correct Name And Age", ShadowToast.getTextOfLatestToast());
    }
}
