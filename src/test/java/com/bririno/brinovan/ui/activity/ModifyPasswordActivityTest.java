package com.bririno.brinovan.ui.activity;

import static com.bririno.brinovan.ui.activity.DepositActivityTest.awaitReplies;
import static com.bririno.brinovan.ui.activity.DepositActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.base.config.url.BaseUrl;
import app.cache.UserPrefs;
import backend.BackendServer;
import backend.State;

import com.bririno.brinovan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 21: change the password of the logged-in account against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
    private final BackendServer server = new BackendServer();
    private ModifyPasswordActivity screen;

    @Before
    public void setUp() throws Exception {
        server.start(0);
        BaseUrl.setBase(server.baseUrl());
        DepositActivityTest.logIn(server);
        UserPrefs.prefsStore.putValue("account", "9876543210");
        screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        UserPrefs.clearLoginData();
        server.stop();
        BaseUrl.setBase(null);
    }

    private void submit(String old, String fresh, String again) {
        ((EditText) screen.findViewById(R.id.modify_password_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.modify_password_new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.modify_password_again_password)).setText(again);
        click(screen.findViewById(R.id.modify_password_confirm));
        awaitReplies();
    }

    @Test
    public void aWrongOldPasswordIsRefusedThenTheRightOneChangesIt() {
        submit("111111", "654321", "654321");
        assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        submit("123456", "654321", "654321");
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        synchronized (server.state) {
            assertEquals(State.md5("654321"), server.state.accounts.get("9876543210").password);
        }
    }

    @Test
    public void anEmptyFieldOrTwoDifferentNewPasswordsSendNothing() {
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
