package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.DepositPayEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

/** Job 23: the web pages, what they load and how they close. */
@RunWith(RobolectricTestRunner.class)
public class MyWebActivityTest {

    @Test
    public void thePayPageLoadsAndItsCloseCallReturns667() {
        DepositPayEntity.Data order = new DepositPayEntity.Data();
        order.setTradeNo("D1001");
        order.setForm("http://127.0.0.1:4321/pay/D1001");
        order.setQueryFlag("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebActivity.class).putExtra(MyWebActivity.TAG, order);
        MyWebActivity page = Robolectric.buildActivity(MyWebActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(page.webView);

        assertEquals("Payment", ((TextView) page.findViewById(R.id.header_title)).getText().toString());
        assertEquals("http://127.0.0.1:4321/pay/D1001", web.getLastLoadedUrl());
        assertEquals("com.example.webapp", web.getLastAdditionalHttpHeaders().get("X-Requested-With"));
        ((MyWebActivity.JsBridge) web.getJavascriptInterface("android")).closeHtml("1", "success", "Payment received");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Payment received", ShadowToast.getTextOfLatestToast());
        assertEquals(667, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void openUrlShowsThePageAndReloadsItOnlyAfterAnotherPageFailed() {
        String first = "http://127.0.0.1:4321/faq";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenUrlActivity.class)
                .putExtra("open_url_url", first).putExtra("open_url_title", "Help");
        OpenUrlActivity page = Robolectric.buildActivity(OpenUrlActivity.class, intent).setup().get();
        WebView view = page.webView;
        ShadowWebView web = shadowOf(view);
        WebViewClient client = web.getWebViewClient();
        WebResourceError offline = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "offline"; }
        };
        assertEquals("Help", ((TextView) page.findViewById(R.id.header_title)).getText().toString());
        assertEquals(first, web.getLastLoadedUrl());

        client.shouldOverrideUrlLoading(view, "http://127.0.0.1:4321/faq/2");
        client.onReceivedError(view, request("http://127.0.0.1:4321/faq/2", true), offline);
        assertEquals(first, web.getLastLoadedUrl());
        // A failed picture, or the first page failing itself, loads nothing again.
        client.shouldOverrideUrlLoading(view, "http://127.0.0.1:4321/faq/3");
        client.onReceivedError(view, request("http://127.0.0.1:4321/faq/3.png", false), offline);
        client.onReceivedError(view, request(first, true), offline);
        assertEquals("http://127.0.0.1:4321/faq/3", web.getLastLoadedUrl());
    }
}
