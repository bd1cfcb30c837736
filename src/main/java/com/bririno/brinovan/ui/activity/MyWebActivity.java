/*
 * Shows a payment page in a WebView from the form address in a parcelable DepositPayEntity.Data
 * extra keyed by TAG, and reports back to the caller with result code 667 when the user leaves.
 * When the data's query flag is "1" and it has a trade number, the activity asks LuckApi for the
 * deposit result after 10 seconds, and handleResult and handleEvent each schedule the next request
 * on the shared handler until the status is "1" or "2". In every other case the page gets JsBridge
 * instead, so the page's script can close the screen itself. onDestroy tears down the WebView and
 * drops every poll still waiting on the handler.
 */
package com.bririno.brinovan.ui.activity;

import app.ui.fragment.BaseActivity;
import app.ui.binding.WebActivityBinding;
import app.net.api.LuckApi;
import app.cache.UserPrefs;
import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.DepositPayEntity;
import com.bririno.brinovan.entity.DepositResultEntity;

import java.util.HashMap;
import java.util.Map;

public class MyWebActivity extends BaseActivity {

    /**
     * Used as the intent extra key under which onCreate reads the payment data.
     */
    public static final String TAG = MyWebActivity.class.getSimpleName();
    public WebActivityBinding binding;
    public WebView webView;
    /**
     * Carries every delayed 10 second poll, so onDestroy can cancel all of them with one call on
     * this same handler.
     */
    public Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        // Result code 667 with an empty intent tells the caller the page was left;
        // JsBridge.closeHtml and the back key in onKeyDown also end with this code.
        setResult(667, new Intent());
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.layout);
        // Null when the extra is missing, which skips all WebView setup and shows only the error
        // layout.
        DepositPayEntity.Data payData = getIntent().getParcelableExtra(TAG);
        LinearLayout tv_recorded_title_back = binding.header.layout;
        TextView tv_recorded_title = binding.header.titleText;
        LinearLayout ly_not_internet = binding.progressBinding.layout;
        LinearLayout layout_response_error = binding.errorBinding.layout;
        ProgressBar tvWebLoading = binding.progressBar;
        webView = binding.webView;
        tv_recorded_title.setText(getResources().getString(R.string.pay_title));
        tv_recorded_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ly_not_internet.setVisibility(View.VISIBLE);
        layout_response_error.setVisibility(View.GONE);
        ly_not_internet.setVisibility(View.GONE);
        if (payData != null) {
            layout_response_error.setVisibility(View.GONE);
            // 设置webView
            WebSettings settings = webView.getSettings();
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // support zoom
            settings.setSupportZoom(true);
            // start default zoom
            webView.setInitialScale(50);
            settings.setUseWideViewPort(true); // 设定支持viewport
            settings.setLoadWithOverviewMode(true);
            // 开启JavaScript支持
            settings.setJavaScriptEnabled(true);
            // 启用DOM存储
            settings.setDomStorageEnabled(true);
            // Polling and the bridge never both run: flag "1" with a non-blank trade number starts
            // polling and adds no bridge, while anything else, for example flag "1" with an empty
            // trade number, registers the bridge and never polls.
            if (AppUtils.stringEquals(payData.getQueryFlag(), "1") && !AppUtils.isBlank(payData.getTradeNo())) {
                // 10秒后查询充值结果
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If no user is logged in when the timer fires, no request is sent and
                        // nothing is rescheduled, so polling ends for good.
                        if (UserPrefs.isLoggedIn()) {
                            Map<String, Object> map = new HashMap<>();
                            // This map is passed back unchanged to every later poll by
                            // handleResult and handleEvent.
                            map.put("orderNo", payData.getTradeNo());
                            LuckApi.getDepositResult(MyWebActivity.this, map, "get_deposit_result");
                        }
                    }
                }, 10 * 1000);
            } else {
                // The page's JavaScript reaches this object as window.android, for example
                // android.closeHtml(...).
                webView.addJavascriptInterface(new JsBridge(this), "android");
            }
            Map<String, String> extraHeaders = new HashMap<>();
            // These headers go only with this first request; later loads made in
            // shouldOverrideUrlLoading send none.
            extraHeaders.put("X-Requested-With", "com.example.webapp");
            // The form string is used as the address to load.
            webView.loadUrl(payData.getForm(), extraHeaders);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    tvWebLoading.setVisibility(View.GONE);
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    tvWebLoading.setVisibility(View.VISIBLE);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true for every address means the WebView never follows a link by
                    // itself: web addresses load again in this view, the app scheme below is
                    // handed to another app, and anything else stops loading.
                    if (url.startsWith("http") || url.startsWith("https")) {
                        view.loadUrl(url);
                    } else if (url.startsWith("paytm")) {
                        // ACTION_VIEW with the link as data lets whichever installed app claims
                        // that scheme open it; if none does, startActivity throws
                        // ActivityNotFoundException.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        view.stopLoading();
                    }
                    return true;
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Progress arrives from 0 to 100, so each value reaches the bar, which
                    // onPageFinished then hides.
                    if (newProgress <= 100) {
                        tvWebLoading.setProgress(newProgress);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

            });
        } else {
            // Without payment data no request is scheduled and the WebView stays empty.
            layout_response_error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only deposit result responses are handled. A status of "1" or "2" ends polling; any other
     * status, for example "0", sends the same request with the same map again after 10 * 1000 =
     * 10000 ms.
     */
    @Override
    public <T> void handleResult(final T results, String url_action, final Map<String, Object> map) {
        if (AppUtils.stringEquals(url_action, "get_deposit_result")) {
            try {
                DepositResultEntity.Data data = ((DepositResultEntity) results).getData();
                if (!(AppUtils.stringEquals("1", data.getStatus()) || AppUtils.stringEquals("2", data.getStatus()))) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (UserPrefs.isLoggedIn()) {
                                LuckApi.getDepositResult(MyWebActivity.this, map, "get_deposit_result");
                            }
                        }
                    }, 10 * 1000);
                }
            } catch (Exception e) {
                // A failed cast or a null data object lands here and is retried exactly like a
                // pending status, so a malformed response does not stop polling.
                e.printStackTrace();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserPrefs.isLoggedIn()) {
                            LuckApi.getDepositResult(MyWebActivity.this, map, "get_deposit_result");
                        }
                    }
                }, 10 * 1000);
            }
        }
    }

    @Override
    public void handleEvent(String message, String action, final Map<String, Object> map) {
        // A failed result query is retried after 10 seconds with no retry limit. It continues
        // until the user logs out or the activity is destroyed.
        if (AppUtils.stringEquals(action, "get_deposit_result")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (UserPrefs.isLoggedIn()) {
                        LuckApi.getDepositResult(MyWebActivity.this, map, "get_deposit_result");
                    }
                }
            }, 10 * 1000);
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the WebView and then removing all callbacks with a null token cancels every
        // poll still waiting, so none fires after the activity is gone.
        webView.destroy();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The back key sets the same 667 result as onBackPressed before finishing.
        if (i == KeyEvent.KEYCODE_BACK) {
            setResult(667, new Intent());
            finish();
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * 供网页调用的接口，注册名为 "android"
     */
    public class JsBridge {

        public JsBridge(Context context) {
        }

        /**
         * Runs on a WebView background thread when the page calls it, so the toast and exit are
         * posted to the UI thread. It shows msg as a short toast and leaves through onBackPressed,
         * so the caller still gets 667.
         */
        @JavascriptInterface
        public void closeHtml(String sts, final String result, final String msg) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 结果不影响后续处理，总是提示并关闭页面
                        AppUtils.stringEquals(result, "success");
                        Toast.makeText(MyWebActivity.this, msg, Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
