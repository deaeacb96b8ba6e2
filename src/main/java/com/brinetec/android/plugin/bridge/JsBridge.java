/*
 * Connects the WebView page to the native card keypad in both directions: the page calls
 * showCreditKeyboard, and Java calls back into the page by loading a javascript: URL.
 */
package com.brinetec.android.plugin.bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.brinetec.android.plugin.ui.CreditKeyboard;

import org.json.JSONObject;

/**
 * The page's way in and out: it opens the keypad, and the keypad's result goes back to the
 * page's JavaScript function.
 */
public class JsBridge {
    private final BrinetecPluginLoadingActivity activity;
    private final WebView webView;

    public JsBridge(BrinetecPluginLoadingActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    // Called by the page; funcName is the function that gets the result
    @JavascriptInterface
    public void showCreditKeyboard(final String funcName, final int cvnLength, final int maxLength, final String salt) {
        // JavascriptInterface methods run on a WebView background thread, while the keypad's views
        // must be built on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CreditKeyboard.show(activity, webView, funcName, JsBridge.this, cvnLength, maxLength, salt);
            }
        });
    }

    // Calls funcName in the page: strings quoted and escaped, numbers as they are
    public void exeJsMethodFromFuncs(String funcName, Object... args) {
        StringBuilder script = new StringBuilder("javascript:").append(funcName).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0)
                script.append(',');
            // For example, onCard with 0, "", 3 and "a/b" becomes
            // javascript:onCard(0,"",3,"a\/b"); JSONObject.quote escapes the slash, and a null
            // argument is written as the bare word null.
            script.append(args[i] instanceof String ? JSONObject.quote((String) args[i]) : String.valueOf(args[i]));
        }
        webView.loadUrl(script.append(')').toString());
    }
}
