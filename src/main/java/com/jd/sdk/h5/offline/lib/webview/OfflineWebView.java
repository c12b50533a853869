/*
 * A WebView that logs each loadUrl call through Logger at debug level, with its URL and any extra
 * headers map, before passing it unchanged to WebView.
 */
package com.jd.sdk.h5.offline.lib.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.jd.sdk.h5.offline.lib.util.Logger;

import java.util.Map;

/**
 * 可以使用OfflineWebView代替WebView，OfflineWebView会记录业务线执行loadUrl的等行为，可用于排查问题。
 *
 */
public class OfflineWebView extends WebView {

    /**
     * Tag prefix used by both loadUrl log lines of this view.
     */
    private static String TAG = "OfflineWebView==>";

    public OfflineWebView(Context context) {
        super(context);
    }

    public OfflineWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public OfflineWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void loadUrl(String url) {
        // Logging happens before the load, so the URL is recorded even if the load call throws.
        Logger.debug(TAG, "loadUrl : " + url);
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> map) {
        Logger.debug(TAG, "loadUrl : " + url + ", map : " + map);
        super.loadUrl(url, map);
    }
}
