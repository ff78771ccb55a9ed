package com.cyterel.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Owns one WebView. The WebView is built on a context wrapper around the context given to the
 * constructor (usually the application context); setContext points the wrapper at the host
 * screen while it is shown, and onDestroy points it back, so the WebView keeps no screen alive.
 */
public class WebViewHolder {

    private final Context baseContext;
    private final MutableContextWrapper contextWrapper;
    private WebView webView;

    /**
     * JavaScript is on because the pages are scripted from the host (javascript: URLs and a
     * JavaScript interface).
     */
    @SuppressLint("SetJavaScriptEnabled")
    public WebViewHolder(Context context) {
        baseContext = context;
        contextWrapper = new MutableContextWrapper(context);
        webView = new WebView(contextWrapper);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void setContext(Context context) {
        contextWrapper.setBaseContext(context);
    }

    /**
     * Adds the WebView to parent, filling it.
     */
    public void addTo(ViewGroup parent) {
        parent.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns null after onDestroy.
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * Removes the WebView from its parent and destroys it.
     */
    public void onDestroy() {
        if (webView == null) {
            return;
        }
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        contextWrapper.setBaseContext(baseContext);
        webView.destroy();
        webView = null;
    }
}
