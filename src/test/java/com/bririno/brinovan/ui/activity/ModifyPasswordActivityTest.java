/*
 * Submits ModifyPasswordActivity's old, new and repeated new password for the logged-in account
 * and checks the toast, whether the screen closes, and the hash the server holds. One test covers
 * a server refusal followed by a success. The other covers three inputs that the screen rejects
 * itself, with the stored hash left at the original "123456".
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.BackendRule.awaitReplies;
import static testing.BackendRule.click;

import android.widget.EditText;

import app.cache.UserPrefs;
import backend.State;

import com.bririno.brinovan.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.BackendRule;

/** Change the password of the logged-in account against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
    @Rule
    public final BackendRule server = BackendRule.loggedIn();
    private ModifyPasswordActivity screen;

    @Before
    public void setUp() throws Exception {
        // The screen reads the account to change from the prefs store, so it is set before the
        // activity is built.
        UserPrefs.prefsStore.putValue("account", "9876543210");
        screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
    }

    private void submit(String old, String fresh, String again) {
        ((EditText) screen.findViewById(R.id.modify_password_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.modify_password_new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.modify_password_again_password)).setText(again);
        click(screen.findViewById(R.id.modify_password_confirm));
        // Waiting for replies makes a toast that depends on the server visible before the test
        // reads it.
        awaitReplies();
    }

    @Test
    public void aWrongOldPasswordIsRefusedThenTheRightOneChangesIt() {
        // The server refuses the wrong old password, and the screen stays open.
        submit("111111", "654321", "654321");
        assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        submit("123456", "654321", "654321");
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // On success the screen closes and the server stores the MD5 of the new password.
        assertTrue(screen.isFinishing());
        synchronized (server.state) {
            assertEquals(State.md5("654321"), server.state.accounts.get("9876543210").password);
        }
    }

    @Test
    public void anEmptyFieldOrTwoDifferentNewPasswordsSendNothing() {
        // The empty old password, the empty repeat, and the mismatch 654321 against 654322 are
        // each caught before sending, so the stored hash is still that of "123456".
        submit("", "654321", "654321");
        assertEquals("Enter your old password", ShadowToast.getTextOfLatestToast());
        submit("123456", "654321", "");
        assertEquals("Enter the new password again", ShadowToast.getTextOfLatestToast());
        submit("123456", "654321", "654322");
        assertEquals("The new passwords do not match", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            assertEquals(State.md5("123456"), server.state.accounts.get("9876543210").password);
        }
    }
}
