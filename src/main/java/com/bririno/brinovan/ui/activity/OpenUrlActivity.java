/*
 * Opens a web address passed in the open_url_url extra in a WebView, with an optional header title
 * from open_url_title. JavaScript is on, while DOM storage, the cache and windows opened by
 * scripts are off. Only http and https navigations are followed, and always inside this same view.
 * A main-frame load error on any page other than the starting address sends the view back to that
 * address, and a blank address means nothing loads and no clients are attached.
 */
package com.bririno.brinovan.ui.activity;

import app.ui.fragment.BaseActivity;
import app.ui.binding.WebActivityBinding;
import app.util.AppUtils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class OpenUrlActivity extends BaseActivity {

    public WebActivityBinding binding;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.layout);
        LinearLayout tv_recorded_title_back = binding.header.layout;
        TextView tv_recorded_title = binding.header.titleText;
        LinearLayout ly_not_internet = binding.progressBinding.layout;
        LinearLayout layout_response_error = binding.errorBinding.layout;
        ProgressBar tvWebLoading = binding.progressBar;
        webView = binding.webView;

        String url = getIntent().getStringExtra("open_url_url");
        String title = getIntent().getStringExtra("open_url_title");

        ly_not_internet.setVisibility(View.GONE);
        layout_response_error.setVisibility(View.GONE);
        // A blank title leaves whatever text the header layout already shows.
        if (!AppUtils.isBlank(title)) {
            tv_recorded_title.setText(title);
        }
        tv_recorded_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header arrow uses the normal back handling, and this activity sets no result
                // code.
                onBackPressed();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        settings.setDisplayZoomControls(false); // 隐藏缩放按钮
        // support zoom
        settings.setSupportZoom(true);
        // start default zoom
        webView.setInitialScale(50);
        settings.setUseWideViewPort(true); // 设定支持viewport
        settings.setLoadWithOverviewMode(true);
        // 开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        // 关闭DOM存储
        settings.setDomStorageEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        // With a blank address the WebView stays empty: no load, no clients and no progress
        // updates.
        if (!AppUtils.isBlank(url)) {
            webView.loadUrl(url);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // The older error callback only passes the error on; recovery happens in the
                    // request-based overload below.
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // A failed page reloads the first address, unless that address failed: offline, it stops
                    if (request.isForMainFrame() && !url.equals(request.getUrl().toString())) {
                        // For example, starting at page A, a failed main-frame load of page B
                        // sends the view back to A; a failing subframe or image never triggers
                        // this.
                        view.loadUrl(url);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Hides the loading bar when each page finishes; onPageStarted shows it again
                    // for the next page.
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
                    // Every address is handled here and true is returned: http and https addresses
                    // load in this view without extra headers, and any other scheme is stopped, so
                    // links to outside apps never open.
                    if (url.startsWith("http") || url.startsWith("https")) {
                        view.loadUrl(url);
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
                    if (newProgress <= 100) {
                        // Progress from 0 to 100 fills the bar directly.
                        tvWebLoading.setProgress(newProgress);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

            });
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView so its page and scripts stop when the activity goes away.
        webView.destroy();
        super.onDestroy();
    }
}
