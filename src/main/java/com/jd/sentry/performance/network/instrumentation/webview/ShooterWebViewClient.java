package com.jd.sentry.performance.network.instrumentation.webview;

import android.webkit.WebViewClient;

/**
 * The WebViewClient that the APM's WebView instrumentation installs; page timing is not recorded
 * in this build, so it behaves as the plain client.
 */
public class ShooterWebViewClient extends WebViewClient {
}
