package app.net.api;

import OooO0oO.OooOO0;
import OooO0oO.o000OOo;
import OooO0oO.o0O0O00;
import OooO0oO.o0OO00O;
import OooO0oO.o0Oo0oo;
import OooO0oO.o0000O00.OooO0OO_2;

import app.cache.UserPrefs;

import app.util.AppUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    public static ApiClient instance = null;

    public static o0OO00O client;

    public ApiClient() {
        o0OO00O.OooO00o builder = new o0OO00O.OooO00o();
        o0OO00O.OooO00o longBuilder = new o0OO00O.OooO00o();
        // shared client with 10 second timeouts
        builder.OooOo = OooO0OO_2.OooO0O0("timeout", 10L, TimeUnit.SECONDS);
        builder.OooOoO0 = OooO0OO_2.OooO0O0("timeout", 10L, TimeUnit.SECONDS);
        builder.OooOoO = OooO0OO_2.OooO0O0("timeout", 10L, TimeUnit.SECONDS);
        client = new o0OO00O(builder);
        // a client with 2 minute timeouts is built but not kept
        longBuilder.OooOo = OooO0OO_2.OooO0O0("timeout", 2L, TimeUnit.MINUTES);
        longBuilder.OooOoO0 = OooO0OO_2.OooO0O0("timeout", 2L, TimeUnit.MINUTES);
        longBuilder.OooOoO = OooO0OO_2.OooO0O0("timeout", 2L, TimeUnit.MINUTES);
        new o0OO00O(longBuilder);
    }

    public static void requestSigned(String url, OooOO0 callback) {
        // makes sure the shared client has been built
        ApiClient.getInstance();
        o0O0O00.OooO00o builder = new o0O0O00.OooO00o();
        String t = String.valueOf(System.currentTimeMillis());

        String userId = "-1";
        String token = "";
        if (UserPrefs.hasMinBid()) {
            userId = UserPrefs.getUserId();
            token = UserPrefs.getToken();
        }

        String secret = AppUtils.md5Hex("userId=" + userId + "&token=" + token + "&timestamp=" + t + "U2AczACnB8+9Xi4BDIvD2P8QF9wJcscfoVcQ9hc0cOd=");

        builder.OooO00o("userId", userId);
        builder.OooO00o("token", token);
        builder.OooO00o("timestamp", t);
        builder.OooO00o("secret", secret.toUpperCase());
        builder.OooO00o("version", "2");
        builder.OooO00o("language", !AppUtils.isBlank(UserPrefs.getLanguage()) && AppUtils.stringEquals(UserPrefs.getLanguage(), "en") ? "1" : "2");
        builder.OooO0o(url);
        o0O0O00 request = builder.OooO0O0();
        new OooO0oO.o0000O00.OooO0o.OooO_2(client, request, false).OooO0OO(callback);
    }

    public static void postSigned(String url, Map<String, Object> paramsMap, OooOO0 callback) {
        // makes sure the shared client has been built
        ApiClient.getInstance();

        // construct body
        o0Oo0oo mediaType = o0Oo0oo.OooO00o.OooO0O0("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        for (String key : paramsMap.keySet()) {
            try {
                jsonObject.put(key, paramsMap.get(key));
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
        String json = String.valueOf(jsonObject);
        Charset charset = StandardCharsets.UTF_8;
        if (mediaType != null) {
            Charset contentCharset = mediaType.OooO00o(null);
            if (contentCharset == null) {
                mediaType = o0Oo0oo.OooO00o.OooO0O0(mediaType + "; charset=utf-8");
            } else {
                charset = contentCharset;
            }
        }
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        OooO0OO_2.OooO0OO(bytes.length, 0, length);
        o000OOo body = new o000OOo(bytes, mediaType, length, 0);


        o0O0O00.OooO00o builder = new o0O0O00.OooO00o();
        String t = String.valueOf(System.currentTimeMillis());

        String userId = "-1";
        String token = "";
        if (UserPrefs.hasMinBid()) {
            userId = UserPrefs.getUserId();
            token = UserPrefs.getToken();
        }

        String secret = AppUtils.md5Hex("userId=" + userId + "&token=" + token + "&timestamp=" + t + "U2AczACnB8+9Xi4BDIvD2P8QF9wJcscfoVcQ9hc0cOd=");

        builder.OooO00o("userId", userId);
        builder.OooO00o("token", token);
        builder.OooO00o("timestamp", t);
        builder.OooO00o("secret", secret.toUpperCase());
        builder.OooO00o("version", "2");
        builder.OooO00o("language", !AppUtils.isBlank(UserPrefs.getLanguage()) && AppUtils.stringEquals(UserPrefs.getLanguage(), "en") ? "1" : "2");
        builder.OooO0o(url);
        builder.OooO0Oo("POST", body);
        o0O0O00 request = builder.OooO0O0();
        new OooO0oO.o0000O00.OooO0o.OooO_2(client, request, false).OooO0OO(callback);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null)
                    instance = new ApiClient();
            }
        }
        return instance;
    }

}
