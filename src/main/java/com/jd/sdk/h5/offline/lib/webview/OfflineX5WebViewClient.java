/*
 * Does for X5 WebViews what OfflineWebViewClient does for the platform WebView. While Bentley is
 * enabled, request URLs are looked up through getX5WebResponse, and a non-null local response
 * replaces the network load. Otherwise the superclass decides.
 */
package com.jd.sdk.h5.offline.lib.webview;

import android.os.Bundle;

import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.h5.offline.lib.util.Logger;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 需要使用SDK WebView时，最好继承该Client，以拦截请求
 *
 */
public class OfflineX5WebViewClient extends WebViewClient {

    public static final String TAG = "OfflineX5WebViewClient==>";

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        if (Bentley.getInstance().isEnable()) {
            Logger.debug(TAG, "shouldInterceptRequest1 : "  +request.getUrl());
            // getX5WebResponse is used because this client must return the X5 WebResourceResponse
            // type, not the platform one.
            WebResourceResponse response = Bentley.getInstance().getResourceManager().getX5WebResponse(request.getUrl().toString());
            if (response != null) {
                Logger.debug(TAG, "返回本地离线包资源响应 : "  +request.getUrl());
                return response;
            }

        }
        return super.shouldInterceptRequest(webView, request);
    }

    /**
     * The overload that takes a Bundle skips the offline lookup and goes straight to the
     * superclass.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {

        return super.shouldInterceptRequest(webView, webResourceRequest, bundle);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // The same lookup in its string-URL form.
        if (Bentley.getInstance().isEnable()) {
            Logger.debug(TAG, "shouldInterceptRequest1 : "  +url);
            WebResourceResponse response = Bentley.getInstance().getResourceManager().getX5WebResponse(url);
            if (response != null) {
                Logger.debug(TAG, "返回本地离线包资源响应 : "  +url);
                return response;
            }

        }
        return super.shouldInterceptRequest(webView, url);
    }


}
