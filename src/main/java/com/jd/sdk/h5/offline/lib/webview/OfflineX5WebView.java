/*
 * A WebView built on the X5 library's WebView class. Its constructors and loadUrl overrides pass
 * straight through to the superclass without logging or changing arguments.
 */
package com.jd.sdk.h5.offline.lib.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * 基于X5内核的WebView
 *
 */
public class OfflineX5WebView extends WebView {
    private static String TAG = "OfflineX5WebView";


    public OfflineX5WebView(Context context) {
        super(context);
    }

    public OfflineX5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public OfflineX5WebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Unlike in OfflineWebView, calls here are not logged.
     */
    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> map) {
        super.loadUrl(url, map);
    }


}
