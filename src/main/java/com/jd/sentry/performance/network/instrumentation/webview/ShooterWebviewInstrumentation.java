package com.jd.sentry.performance.network.instrumentation.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jd.sentry.performance.network.instrumentation.WebViewTransactionData;

/**
 * Installs a page's WebViewClient through the APM (which would wrap it to time the page).
 */
public final class ShooterWebviewInstrumentation {

    /** The page the web view shows now, as the action reporter matches its errors to it. */
    public static WebViewTransactionData currentPageData;

    private ShooterWebviewInstrumentation() {
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        if (webView != null) {
            webView.setWebViewClient(client);
        }
    }
}
