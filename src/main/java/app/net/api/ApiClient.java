/*
 * Sends signed HTTP requests through one shared OkHttp client. Both request methods first call
 * getInstance so the static client exists, then build the same headers: user id and token from
 * UserPrefs when logged in, otherwise "-1" and an empty token, plus the current millisecond
 * timestamp and an upper-cased MD5 hex digest of those three values and a fixed suffix. Each URL
 * passes through BaseUrl.apply, and the call is enqueued, so results arrive later on the given
 * Callback. postSigned also sends its map as a JSON body.
 */
package app.net.api;

import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;

import app.base.config.url.BaseUrl;
import app.cache.UserPrefs;

import app.util.AppUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Volatile, so a thread that reads a non-null value in getInstance's unlocked check also sees
     * a fully built object.
     */
    public static volatile ApiClient instance = null;

    /**
     * Stays null until the first getInstance call, and each new ApiClient() replaces it.
     */
    public static OkHttpClient client;

    public ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // shared client with 10 second timeouts
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        client = builder.build();
    }

    public static void requestSigned(String url, Callback callback) {
        // makes sure the shared client has been built
        ApiClient.getInstance();
        Request.Builder builder = new Request.Builder();
        // The timestamp is read once so the header and the digest use the same value.
        String t = String.valueOf(System.currentTimeMillis());

        String userId = "-1";
        String token = "";
        if (UserPrefs.isLoggedIn()) {
            userId = UserPrefs.getUserId();
            token = UserPrefs.getToken();
        }

        // For a logged-out user the hashed text is "userId=-1&token=&timestamp=" followed by the
        // timestamp and the fixed suffix.
        String secret = AppUtils.md5Hex("userId=" + userId + "&token=" + token + "&timestamp=" + t + "U2SicOOiL3+3Ck5JGXxI2D6DB9eLqfsoyHsC0sx4jPd=");

        builder.addHeader("userId", userId);
        builder.addHeader("token", token);
        builder.addHeader("timestamp", t);
        builder.addHeader("secret", secret.toUpperCase());
        builder.addHeader("version", "2");
        // Sends "1" only when the stored language is exactly "en"; a blank or any other value
        // sends "2".
        builder.addHeader("language", !AppUtils.isBlank(UserPrefs.getLanguage()) && AppUtils.stringEquals(UserPrefs.getLanguage(), "en") ? "1" : "2");
        builder.url(BaseUrl.apply(url));
        Request request = builder.build();
        client.newCall(request).enqueue(callback);
    }

    public static void postSigned(String url, Map<String, Object> paramsMap, Callback callback) {
        // makes sure the shared client has been built
        ApiClient.getInstance();

        // construct body
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        // A key whose value JSONObject.put rejects is logged and skipped, and the request is still
        // sent without it.
        for (String key : paramsMap.keySet()) {
            try {
                jsonObject.put(key, paramsMap.get(key));
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
        RequestBody body = RequestBody.create(String.valueOf(jsonObject), mediaType);


        Request.Builder builder = new Request.Builder();
        String t = String.valueOf(System.currentTimeMillis());

        String userId = "-1";
        String token = "";
        if (UserPrefs.isLoggedIn()) {
            userId = UserPrefs.getUserId();
            token = UserPrefs.getToken();
        }

        String secret = AppUtils.md5Hex("userId=" + userId + "&token=" + token + "&timestamp=" + t + "U2SicOOiL3+3Ck5JGXxI2D6DB9eLqfsoyHsC0sx4jPd=");

        builder.addHeader("userId", userId);
        builder.addHeader("token", token);
        builder.addHeader("timestamp", t);
        builder.addHeader("secret", secret.toUpperCase());
        builder.addHeader("version", "2");
        builder.addHeader("language", !AppUtils.isBlank(UserPrefs.getLanguage()) && AppUtils.stringEquals(UserPrefs.getLanguage(), "en") ? "1" : "2");
        builder.url(BaseUrl.apply(url));
        builder.method("POST", body);
        Request request = builder.build();
        client.newCall(request).enqueue(callback);
    }

    public static ApiClient getInstance() {
        // The second null check inside the lock means that when two threads race, only one client
        // is built.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null)
                    instance = new ApiClient();
            }
        }
        return instance;
    }

}
