package com.jd.jmworkstation.plugin;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * PluginNewWebView's page client (absent from the tree, written for the view that creates it): a
 * link to www.client.com/action... is no page but an action of the app, whose query parameters
 * go to the view's WebCallback; other links load in the view. Finished pages and load errors go
 * to the WebCallback too.
 */
public class WebClient extends WebViewClient {
    private final PluginNewWebView webView;

    public WebClient(PluginNewWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if ("www.client.com".equalsIgnoreCase(uri.getHost()) && path != null && path.startsWith("/action")) {
            if (webView.listener != null) {
                webView.listener.onActionUrl(PluginNewWebView.parseUrlParams(uri.getEncodedQuery()));
            }
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView.listener != null) {
            webView.listener.onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (webView.listener != null) {
            webView.listener.onLoadError(failingUrl);
        }
    }
}
