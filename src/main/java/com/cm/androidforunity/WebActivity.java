/*
 * Opens the payment page in a full-screen WebView and relays the page's result back to
 * PaymentActivity. onCreate reads the intent extras "url", "authGlobal", "transactionId" and
 * "hashKey", appends the last three to the URL as query parameters in that order, and loads the
 * result. The page can then call the PayResult methods through the JavaScript name
 * "PaymentActivity". Both methods move to the UI thread, and only sendMessage closes the page.
 */
package com.cm.androidforunity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the payment page that PaymentActivity.JavaShowPayWebView asks for, and hands the page the
 * JavaScript object "PaymentActivity" to report its result through.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new PayResult(), "PaymentActivity");
        setContentView(webView);

        String url = Uri.parse(getIntent().getStringExtra("url")).buildUpon()
                .appendQueryParameter("authGlobal", getIntent().getStringExtra("authGlobal"))
                .appendQueryParameter("transactionId", getIntent().getStringExtra("transactionId"))
                .appendQueryParameter("hashKey", getIntent().getStringExtra("hashKey"))
                .build().toString();
        webView.loadUrl(url);
    }

    /**
     * The page calls these from its JavaScript thread; each is passed on to PaymentActivity on the
     * UI thread.
     */
    class PayResult {
        @JavascriptInterface
        public void showPaySuccess(final String status, final String userInfo) {
            // Bridge calls arrive on a WebView thread, not the main one, so UI work is posted to
            // the main thread; when the caller is already on the main thread, runOnUiThread runs
            // the task at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PaymentActivity.instance().showPaySuccess(status, userInfo);
                }
            });
        }

        @JavascriptInterface
        public void sendMessage(final String str) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Once the result is with Unity the page has done its work.
                    PaymentActivity.sendMessage(str);
                    finish();
                }
            });
        }
    }
}
