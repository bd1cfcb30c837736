package app.base.config.url;

import okhttp3.HttpUrl;

/**
 * The one host setting: unset (null), every request URL goes out as the code writes it; set (e.g.
 * "http://127.0.0.1:4321"), ApiClient sends every request to that scheme, host and port, keeping
 * the path and query. The trade screen's price-feed address is kept here too.
 */
public class BaseUrl {

    public static String base = System.getProperty("brinovan.base.url");

    public static String feed = System.getProperty("brinovan.feed.url", "wss://api.exchange-service.example/feed");

    public static void setBase(String base) {
        BaseUrl.base = base;
    }

    public static String getBase() {
        return base;
    }

    public static String getHost(String host, String path) {
        return host + path;
    }

    /**
     * url with the scheme, host and port of the base, or url itself when no base is set.
     */
    public static String apply(String url) {
        HttpUrl baseUrl = base == null ? null : HttpUrl.parse(base);
        if (baseUrl == null) return url;
        return HttpUrl.get(url).newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build().toString();
    }

    public static void setFeed(String feed) {
        BaseUrl.feed = feed;
    }

    public static String getFeed() {
        return feed;
    }
}
