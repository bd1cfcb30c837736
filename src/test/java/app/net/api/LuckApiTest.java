/*
 * Feeds raw JSON bodies to LuckApi.handleResponse and records what reaches the callback: the
 * parsed LoginEntity on code 200, or a message and map otherwise. Code 999 also clears the stored
 * login and posts an UpdateLoginEntity on MyApplication.eventBus, which LogoutListener counts.
 * UserPrefs.prefsStore and the event bus are static and outlive a test, so the listener is
 * unregistered in a finally block.
 */
package app.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.cache.UserPrefs;

import com.bririno.brinovan.app.MyApplication;
import com.bririno.brinovan.entity.LoginEntity;
import com.bririno.brinovan.entity.UpdateLoginEntity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LuckApiTest {

    /** What reached the caller: the entity, or the message and the map. */
    public static class Result implements LuckApi.ResultCallback {
        /**
         * Only onSuccess sets entity, and only onMessage sets message and map, so whichever stays
         * null shows which path handleResponse took; volatile makes a write from another thread
         * visible to the test thread.
         */
        public volatile Object entity;
        public volatile String message;
        public volatile Map<String, Object> map;

        @Override
        public void onMessage(String s, String tag, Map<String, Object> map1) {
            message = s;
            map = map1;
        }

        @Override
        public <T> void onSuccess(T st, String tag, Map<String, Object> map1) {
            entity = st;
        }
    }

    public static class LogoutListener {
        public int events;

        @Subscribe
        public void onLogout(UpdateLoginEntity event) {
            events++;
        }
    }

    /**
     * Each call gets a fresh Result and a fresh map, always with target class LoginEntity and tag
     * "login", so assertions never see state left by an earlier call.
     */
    private static Result handle(String body) {
        Result result = new Result();
        LuckApi.handleResponse(result, body, LoginEntity.class, "login", new HashMap<>());
        return result;
    }

    @Test
    public void code200PassesTheParsedEntity() {
        Result result = handle("{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"t1\",\"userId\":\"7\",\"account\":\"9876543210\"}}");

        assertNull(result.message);
        LoginEntity entity = (LoginEntity) result.entity;
        assertEquals("t1", entity.getData().getToken());
        assertEquals("7", entity.getData().getUserId());
    }

    @Test
    public void code999ClearsTheLoginAndTellsTheBus() {
        LogoutListener listener = new LogoutListener();
        MyApplication.eventBus.register(listener);
        try {
            UserPrefs.prefsStore.putValue("token", "tok");
            UserPrefs.prefsStore.putValue("userId", "42");
            assertTrue(UserPrefs.isLoggedIn());

            // With a blank msg the callback gets "Error!", and the map gains request_back_code
            // "999"; the second body below shows that a non-empty msg is passed through without
            // adding that key.
            Result blank = handle("{\"code\":999,\"msg\":\"\"}");
            assertFalse(UserPrefs.isLoggedIn());
            assertEquals("-1", UserPrefs.getUserId());
            assertEquals(1, listener.events);
            assertEquals("Error!", blank.message);
            assertEquals("999", blank.map.get("request_back_code"));

            Result withMsg = handle("{\"code\":999,\"msg\":\"Session expired\"}");
            // A second 999 posts again even though the user is already logged out, so the count
            // goes from 1 to 2.
            assertEquals(2, listener.events);
            assertEquals("Session expired", withMsg.message);
            assertFalse(withMsg.map.containsKey("request_back_code"));
        } finally {
            MyApplication.eventBus.unregister(listener);
        }
    }

    @Test
    public void otherCodesPassTheMessageOrError() {
        // A stored token makes isLoggedIn true, so the final assertion proves that codes other
        // than 999 leave the login alone.
        UserPrefs.prefsStore.putValue("token", "tok");

        assertEquals("Wrong password", handle("{\"code\":500,\"msg\":\"Wrong password\"}").message);
        Result blank = handle("{\"code\":400}");
        assertEquals("Error!", blank.message);
        assertNull(blank.entity);
        assertFalse(blank.map.containsKey("request_back_code"));
        assertTrue(UserPrefs.isLoggedIn());
    }

    @Test
    public void aBodyThatDoesNotParseIsAnError() {
        // A body that is not JSON reaches the caller as the "Error!" message rather than as an
        // exception thrown into the test.
        Result result = handle("<html>Bad gateway</html>");

        assertEquals("Error!", result.message);
        assertNull(result.entity);
    }
}
