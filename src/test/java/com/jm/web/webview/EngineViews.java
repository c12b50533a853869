package com.jm.web.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jm.web.core.X5WebView;

/** The platform web view under a JmWebView's engine: the engine itself, or the X5 engine's own view (no X5 core here). */
public final class EngineViews {

    private EngineViews() {
    }

    public static WebView of(ViewGroup web) {
        View engine = web.getChildAt(0);
        return (WebView) (engine instanceof X5WebView ? ((X5WebView) engine).getView() : engine);
    }
}
