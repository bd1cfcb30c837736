/*
 * Exercises LoginActivity's login and register pages against the server. The login test goes from
 * a phone number that is too short, to a wrong password, to the right one, and checks the session
 * stored in UserPrefs after each step. The register test seeds an inviter code in the prefs store
 * and checks what the server records for the new account. The last test recreates the activity and
 * counts the fragments in the page container.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.BackendRule.click;

import android.content.Intent;
import android.os.Looper;

import app.brinovan.ui.LoginFragment;
import app.brinovan.ui.RegisterFragment;
import app.cache.UserPrefs;
import backend.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testing.Await;
import testing.BackendRule;

/** Log in and register on LoginActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @Test
    public void wrongThenRightPasswordLogsIn() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        LoginFragment login = activity.loginFragment;
        assertTrue(login.isVisible());
        // A five-digit phone is refused on the screen with the enter-phone message, before any
        // request is sent.
        login.phoneEdit.setText("98765");
        click(login.binding.btnLogin);
        assertEquals(activity.getString(com.bririno.brinovan.R.string.register_enter_phone), ShadowToast.getTextOfLatestToast());

        login.phoneEdit.setText("9876543210");
        login.passwordEdit.setText("654321");
        click(login.binding.btnLogin);
        // The wrong-password message comes from the server reply, so the test waits for it; after
        // it the user is still logged out and the screen stays open.
        Await.until(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserPrefs.isLoggedIn());
        assertFalse(activity.isFinishing());

        login.passwordEdit.setText("123456");
        click(login.binding.btnLogin);
        // A successful login finishes the activity and stores the account.
        Await.until(activity::isFinishing);
        assertTrue(UserPrefs.isLoggedIn());
        assertEquals("9876543210", UserPrefs.getAccount());
    }

    @Test
    public void registerSendsTheStoredInviterCodeAndLogsIn() {
        // With the in-memory inviterCode cleared, the register page must take the code from the
        // prefs store.
        UserPrefs.inviterCode = "";
        UserPrefs.prefsStore.putValue("inviter_code", "BV10001");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("tag_is_register", true)).setup().get();
        RegisterFragment register = activity.registerFragment;
        assertTrue(register.isVisible());
        assertFalse(activity.loginFragment.isVisible());
        assertEquals("BV10001", register.inviterCodeEdit.getText().toString());

        register.accountEdit.setText("9123456780");
        register.passwordEdit.setText("abc123");
        // Clicking the register binding's title submits the form.
        click(register.binding.title);
        Await.until(activity::isFinishing);

        State.Account account = server.state.accounts.get("9123456780");
        // The code BV10001 reaches the server as inviter 10001.
        assertEquals("10001", account.inviter);
        // The server stores an MD5 hash of the password, not the typed text.
        assertEquals(State.md5("abc123"), account.password);
        assertEquals("9123456780", UserPrefs.getAccount());
        assertTrue(UserPrefs.isLoggedIn());
    }

    @Test
    public void aRecreatedScreenKeepsOneLoginAndOneRegisterPage() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page.getId() == com.bririno.brinovan.R.id.rb_login_fl).count());
        assertTrue(activity.loginFragment.isVisible());
        assertFalse(activity.registerFragment.isVisible());
        controller.pause().stop().destroy();
    }
}
