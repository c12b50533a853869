package com.jd.sentry.performance.network.instrumentation.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Installs a page's WebViewClient through the APM (which would wrap it to time the page).
 */
public final class ShooterWebviewInstrumentation {

    private ShooterWebviewInstrumentation() {
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        if (webView != null) {
            webView.setWebViewClient(client);
        }
    }
}
