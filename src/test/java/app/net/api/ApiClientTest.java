/*
 * Checks the headers and body that LuckApi calls send through ApiClient, using a MockWebServer on
 * the loopback address. Each test points BaseUrl at the server, sets the login and language prefs,
 * makes one call, then waits for its callback. It then checks the recorded request's method, path
 * and signature headers, and the parsed reply. assertSigned checks the timestamp window and
 * recomputes the secret with expectedSecret from that same timestamp, so the check holds whatever
 * millisecond the client picked.
 */
package app.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.base.config.url.BaseUrl;
import app.cache.UserPrefs;

import com.bririno.brinovan.entity.CustomerSupportEntity;
import com.bririno.brinovan.entity.UnLoginBalanceEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import testing.Await;

/** Signed requests from ApiClient, sent through the BaseUrl setting to a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    // ApiClient's signing salt, as written there
    private static final String SALT = "U2AczACnB8+9Xi4BDIvD2P8QF9wJcscfoVcQ9hc0cOd=";

    /**
     * A new server per test, so takeRequest sees only that test's request.
     */
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, read back with getPort.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Every request from ApiClient goes to this server until stopServer resets the base.
        BaseUrl.setBase("http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        // Reset before shutdown, so later tests do not reach a dead port.
        BaseUrl.setBase(null);
        server.shutdown();
    }

    private static String expectedSecret(String userId, String token, String timestamp) throws Exception {
        // Digests userId, token and timestamp in query form with the salt appended, so a changed
        // header value yields a different secret.
        byte[] digest = MessageDigest.getInstance("MD5").digest(
                ("userId=" + userId + "&token=" + token + "&timestamp=" + timestamp + SALT).getBytes(StandardCharsets.UTF_8));
        // %032X pads to 32 upper-case hex digits, keeping leading zeros that BigInteger would
        // drop.
        return String.format("%032X", new BigInteger(1, digest));
    }

    private static void assertSigned(RecordedRequest request, String userId, String token, String language,
                                     long before, long after) throws Exception {
        String timestamp = request.getHeader("timestamp");
        long millis = Long.parseLong(timestamp);
        // The header is in milliseconds and must fall between the times taken around the call.
        assertTrue(millis >= before && millis <= after);
        assertEquals(userId, request.getHeader("userId"));
        assertEquals(token, request.getHeader("token"));
        assertEquals(expectedSecret(userId, token, timestamp), request.getHeader("secret"));
        assertEquals("2", request.getHeader("version"));
        assertEquals(language, request.getHeader("language"));
    }

    @Test
    public void signedGetWhenLoggedOut() throws Exception {
        // Logged out, so the client sends userId "-1" and an empty token.
        UserPrefs.clearLoginData();
        // "pt" is expected to go out as language header "2"; the next test expects "en" to go out
        // as "1".
        UserPrefs.setLanguage("pt");
        server.enqueue(new MockResponse().setBody(
                "{\"code\":200,\"msg\":\"\",\"data\":{\"customerEmail\":\"help@example.com\",\"customerPhone\":\"555\"}}"));
        LuckApiTest.Result result = new LuckApiTest.Result();

        long before = System.currentTimeMillis();
        LuckApi.getCustomerSupport(result, "support");
        // Waits for either callback, so a failed call does not hang the test.
        Await.until(() -> result.entity != null || result.message != null);
        // Returns null after ten seconds if nothing arrived, which the assertion below reports.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no request reached the local server", request);

        assertEquals("GET", request.getMethod());
        assertEquals("/luck/common/customer/support", request.getPath());
        assertSigned(request, "-1", "", "2", before, System.currentTimeMillis());
        assertEquals("help@example.com", ((CustomerSupportEntity) result.entity).getData().getCustomerEmail());
    }

    @Test
    public void signedPostWhenLoggedInSendsTheParamsAsJson() throws Exception {
        UserPrefs.clearLoginData();
        // Writing the token and userId straight to the store makes the client sign as user 42.
        UserPrefs.prefsStore.putValue("token", "tok9");
        UserPrefs.prefsStore.putValue("userId", "42");
        UserPrefs.setLanguage("en");
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":{\"demoBalance\":\"1000\"}}"));
        Map<String, Object> params = new HashMap<>();
        params.put("virtualId", "d1");
        params.put("appCode", "GG_Trade");
        params.put("isReal", true);
        LuckApiTest.Result result = new LuckApiTest.Result();

        long before = System.currentTimeMillis();
        LuckApi.getFalseBalance(result, params, "balance");
        Await.until(() -> result.entity != null || result.message != null);
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no request reached the local server", request);

        assertEquals("POST", request.getMethod());
        assertEquals("/luck/common/falseBalance", request.getPath());
        assertSigned(request, "42", "tok9", "1", before, System.currentTimeMillis());
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"));
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        // The body must hold exactly the three parameters, with isReal kept as a JSON boolean.
        assertEquals(3, body.size());
        assertEquals("d1", body.get("virtualId").getAsString());
        assertEquals("GG_Trade", body.get("appCode").getAsString());
        assertTrue(body.get("isReal").getAsBoolean());
        assertEquals("1000", ((UnLoginBalanceEntity) result.entity).getData().getDemoBalance());
    }
}
