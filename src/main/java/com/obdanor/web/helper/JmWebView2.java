/*
 * Abstracts a web view engine so callers can load pages, run script, move through history,
 * register script handlers and receive page callbacks through a WebViewListener without binding to
 * one engine class. canGoForward and isRenderProcessGone have default bodies that return false, so
 * an implementation that does not override them reports no forward history and a live renderer.
 */
package com.obdanor.web.helper;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import java.util.Map;

public interface JmWebView2 {
    public final static String UA_SUFFIX = ";JM_ANDROID/";
    void addJavascriptInterface(Object obj, String interfaceName);
    boolean canGoBack();
    void backToTop();
    void clearCache(boolean includeDiskFiles);
    void destroy();
    void evaluateJavascript2(String js);
    String getUrl();
    String getTitle();
    void goBack();
    void loadUrl(String url);
    void loadUrl(String url, Map<String, String> headers);
    void reload();
    JmWebSettings getWebSettings();
    void setLayerType(int layerType, Paint paint);
    void setOnLongClickListener(View.OnLongClickListener longClickListener);
    void setVisibility(int visibility);
    JmHitTestResult getJmHitTestResult();
    void registerJsHandler(String name,DecisionCallback scheme);
    Activity getActivity();
    void onPause();
    void onResume();
    default boolean canGoForward() {
        return false;
    }
    void setWebViewListener(WebViewListener webViewListener);
    /**
     * True once the engine's renderer has died; such a view no longer loads or is destroyed.
     */
    default boolean isRenderProcessGone() {
        return false;
    }
    boolean isPageLoading();
}
