/*
 * Hosts a full-screen WebView that loads the page named by the launching Intent and exposes a
 * JsBridge to its script, through which the page opens the card keypad.
 */
package com.brinetec.android.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinetec.android.plugin.bridge.JsBridge;

/**
 * The plug-in's start: shows the page whose address comes in the Intent's "url" extra and gives
 * it a JsBridge, named "brinetec" in the page.
 */
public class BrinetecPluginLoadingActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String JS_NAME = "brinetec";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link loads inside this WebView rather than handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsBridge(this, webView), JS_NAME);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
