/*
 * Serves WebView requests from local offline packages. While Bentley reports it is enabled, each
 * intercepted URL is looked up in the ResourceManager, and a non-null response is returned in
 * place of a network load. Otherwise, or when no local resource matches, the default WebViewClient
 * behavior applies. The URL-loading overrides only delegate to the superclass.
 */
package com.jd.sdk.h5.offline.lib.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.h5.offline.lib.util.Logger;

/**
 * 需要使用SDK WebView时，最好继承该Client，以拦截请求
 *
 */
public class OfflineWebViewClient extends WebViewClient {


    public static final String TAG = "OfflineWebViewClient==>";


    /**
     * Marked for API 21 because this overload takes a WebResourceRequest.
     */
    @RequiresApi(api = 21)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Nullable
    @RequiresApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        // The enable check comes first, so a disabled SDK never touches the ResourceManager.
        if (Bentley.getInstance().isEnable()) {
            Logger.debug(TAG, "shouldInterceptRequest1 : "  +request.getUrl());
            WebResourceResponse response = Bentley.getInstance().getResourceManager().getWebResponse(request.getUrl().toString());
            if (response != null) {
                Logger.debug(TAG, "返回本地离线包资源响应 : "  +request.getUrl());
                return response;
            }

        }

        // Returning the default result lets WebView fetch the resource over the network.
        return super.shouldInterceptRequest(view, request);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The same lookup in the pre-API-21 form, keyed by the raw URL string.
        if (Bentley.getInstance().isEnable()) {
            Logger.debug(TAG, "shouldInterceptRequest1 : " + url);
            WebResourceResponse response = Bentley.getInstance().getResourceManager().getWebResponse(url);
            if (response != null) {
                Logger.debug(TAG, "返回本地离线包资源响应 : " + url);
                return response;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }
}
