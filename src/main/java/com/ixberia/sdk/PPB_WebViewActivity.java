/*
 * Fills the screen with a JavaScript-enabled WebView and loads the string from the intent extra
 * "data" exactly as given, with no check of its own.
 */
package com.ixberia.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page whose URL AppUtils.ShowWeb puts in the extra "data".
 */
public class PPB_WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("data"));
    }
}
