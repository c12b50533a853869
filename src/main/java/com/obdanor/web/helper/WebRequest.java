package com.obdanor.web.helper;

import android.net.Uri;

import java.util.Map;

/**
 * A resource request of the web container, whichever engine's WebView made it, as
 * WebViewListener.shouldInterceptRequest sees it.
 */
public interface WebRequest {
    String getMethod();

    Map<String, String> getRequestHeaders();

    Uri getUrl();

    boolean hasGesture();

    boolean isForMainFrame();

    boolean isRedirect();
}
