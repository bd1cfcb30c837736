/*
 * Covers the two web screens. The first test pays a card deposit on MyWebActivity and passes the
 * page's bridge call back up to the payer step and the deposit screen. The second test feeds
 * OpenUrlActivity's WebViewClient hand-made requests and errors to see when it loads a page again.
 * Robolectric runs no page scripts and performs no page loads, so the test takes the bridge call
 * from the paid page's HTML and calls the bridge object itself, and it fakes errors through
 * request() and an inline WebResourceError.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.bririno.brinovan.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import testing.Await;
import testing.BackendRule;

/** The web pages, what they load and how they close. */
@RunWith(RobolectricTestRunner.class)
public class MyWebActivityTest {

    @Rule
    public final BackendRule server = BackendRule.loggedIn();

    @Test
    public void aCardDepositsPaidPageClosesThePayerStepThroughTheBridge() throws Exception {
        DepositActivity deposit = DepositActivityTest.openDeposit();
        shadowOf(Looper.getMainLooper()).idle();
        // Channel row 2 opens MyWebActivity with a JavaScript bridge named "android".
        DepositActivityTest.item(deposit.findViewById(R.id.deposit_channel_erv), 2).performClick();
        ((EditText) deposit.findViewById(R.id.deposit_amount_input)).setText("50");
        DepositInfoActivity info = DepositActivityTest.confirmPayer(deposit);
        Await.until(() -> shadowOf(info).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult opened = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(666, opened.requestCode);
        MyWebActivity page = Robolectric.buildActivity(MyWebActivity.class, opened.intent).setup().get();
        ShadowWebView web = shadowOf(page.webView);

        assertEquals("Payment", ((TextView) page.findViewById(R.id.header_title)).getText().toString());
        String form = web.getLastLoadedUrl();
        assertTrue(form.startsWith(server.baseUrl() + "/pay/D"));
        // The page is loaded with a fixed X-Requested-With header.
        assertEquals("com.example.webapp", web.getLastAdditionalHttpHeaders().get("X-Requested-With"));
        // the page reports the payment itself: no polling
        assertFalse(page.handler.hasMessages(0));

        // paid on the page, whose script then calls the bridge (Robolectric runs no page script)
        String paid;
        try (Response reply = new OkHttpClient().newCall(new Request.Builder().url(form).post(RequestBody.create(new byte[0])).build()).execute()) {
            // The body of the paid page contains the closeHtml call that the page's script would
            // run.
            paid = reply.body().string();
        }
        // The regex captures the three quoted arguments of closeHtml, in order.
        Matcher call = Pattern.compile("android\\.closeHtml\\('(.*?)', '(.*?)', '(.*?)'\\)").matcher(paid);
        assertTrue(paid, call.find());
        ((MyWebActivity.JsBridge) web.getJavascriptInterface("android")).closeHtml(call.group(1), call.group(2), call.group(3));
        shadowOf(Looper.getMainLooper()).idle();
        // The toast takes the trade number from the last path segment of the form URL and shows
        // the amount as 50.00.
        assertEquals("Order " + form.substring(form.lastIndexOf('/') + 1) + " paid: 50.00", ShadowToast.getTextOfLatestToast());
        // The bridge sets result code 667 and finishes the page.
        assertEquals(667, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        // its result closes the payer step, and the payer step's event the deposit screen
        shadowOf(info).receiveResult(opened.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.isFinishing());
        // The payer step closes on that result, and the event it sends closes the deposit screen
        // too.
        assertTrue(deposit.isFinishing());
        synchronized (server.state) {
            // 50 deposited is stored as 5000 in real, that is 50 × 100.
            assertEquals(5000, server.state.accounts.get("9876543210").real);
        }
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // Only the URL and the main-frame flag differ between calls; the other fields are fixed so
        // that they play no part in the client's decision.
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
        // The extras supply the URL to load and the header title.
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

        // Following a link loads it through the view, and its failing in the main frame makes the
        // client load the first URL again.
        client.shouldOverrideUrlLoading(view, "http://127.0.0.1:4321/faq/2");
        client.onReceivedError(view, request("http://127.0.0.1:4321/faq/2", true), offline);
        assertEquals(first, web.getLastLoadedUrl());
        // A failed picture, or the first page failing itself, loads nothing again.
        client.shouldOverrideUrlLoading(view, "http://127.0.0.1:4321/faq/3");
        client.onReceivedError(view, request("http://127.0.0.1:4321/faq/3.png", false), offline);
        client.onReceivedError(view, request(first, true), offline);
        // faq/3 is still the last loaded URL, so neither the failed picture (not a main frame) nor
        // the failure of the first page itself caused a reload.
        assertEquals("http://127.0.0.1:4321/faq/3", web.getLastLoadedUrl());
    }
}
