/*
 * Loads each listed class by name as "com.bririno.brinovan." + name + "Activity", starts it with
 * Robolectric, and checks that its content frame holds exactly one child, meaning the activity set
 * a layout. A name with no class fails with ClassNotFoundException, and a class that is not an
 * Activity fails in asSubclass with ClassCastException.
 */
package com.bririno.brinovan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FillerActivitiesTest {

    /**
     * Twenty-four names, four package prefixes with six classes each; the test derives the full
     * class name from each entry.
     */
    private static final String[] NAMES = {
            "qamgqe4.Adxstd3", "qamgqe4.Hbvpue4", "qamgqe4.Odijvc2", "qamgqe4.Oeckqb1", "qamgqe4.Pisfba0", "qamgqe4.Puohff5",
            "ioppqg6.Aljmoe4", "ioppqg6.Hiaojf5", "ioppqg6.Hwdypb1", "ioppqg6.Mqwpnd3", "ioppqg6.Qjzwic2", "ioppqg6.Umclna0",
            "iailof5.Aggvga0", "iailof5.Fubrdf5", "iailof5.Hjfwzc2", "iailof5.Jgpwwe4", "iailof5.Rpjvrd3", "iailof5.Wwidqb1",
            "mxmtxh7.Bdubmd3", "mxmtxh7.Ngljba0", "mxmtxh7.Ogkqkb1", "mxmtxh7.Tidkuf5", "mxmtxh7.Xdsprc2", "mxmtxh7.Xybkie4"};

    @Test
    public void everySmallActivityOpensWithItsLayout() throws Exception {
        for (String name : NAMES) {
            Class<? extends Activity> type = Class.forName("com.bririno.brinovan." + name + "Activity").asSubclass(Activity.class);
            Activity activity = Robolectric.setupActivity(type);
            // Passing the name as the assertion message makes a failure report which class had the
            // wrong child count.
            assertEquals(name, 1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        }
    }
}
