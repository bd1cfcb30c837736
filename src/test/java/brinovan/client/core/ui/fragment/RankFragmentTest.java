/*
 * Starts MainActivity against a BackendRule server with a logged-in user, taps the rank radio
 * button, and runs the main looper so the tab switch and fragment work finish. It then checks that
 * the button is checked and that rankFragment's view is shown; the controller is destroyed in
 * finally so the activity is released even when an assertion fails.
 */
package brinovan.client.core.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

import com.bririno.brinovan.R;
import com.bririno.brinovan.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.BackendRule;

/** The main screen's rank tab opens for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {
    @Rule
    public final BackendRule server = BackendRule.loggedIn();

    @Test
    public void rankTabOpensForALoggedInUser() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = controller.get();
            main.findViewById(R.id.rb_rank).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((RadioButton) main.findViewById(R.id.rb_rank)).isChecked());
            assertTrue(main.rankFragment.getView().isShown());
        } finally {
            controller.destroy();
        }
    }
}
