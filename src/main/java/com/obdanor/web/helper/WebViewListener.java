package com.obdanor.web.helper;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

public interface WebViewListener {
    /**
     * Returning null lets the engine load the URL normally.
     */
    default WebResponse interceptRequest(JmWebView2 view, String url) {
        return null;
    }
    void onPageStarted(JmWebView2 webView, String title);
    void onPageFinished(JmWebView2 webView, String title);
    void onProgressChanged(JmWebView2 jmWebView2, int progress);
    void onReceivedTitle(JmWebView2 jmWebView2, String title);
    void onLoadUrl(String url);

    /**
     * Give the host application a chance to take control when a URL is about to be loaded in the current WebView.
     * @param view view
     * @param url url
     * @return true if the host application wants to leave the current WebView and handle loading the URL itself otherwise return false
     */
    boolean shouldOverrideUrl(JmWebView2 view, String url);

    /**
     * Tell the client to display a file picker.
     * @param webView WebView
     * @param filePathCallback Callback
     * @param fileChooserParams FileChooserParams
     * @return true if the host application choose to handle the request, false otherwise.
     */
    boolean onShowFileChooser(JmWebView2 webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);
    /**
     * Called for main-frame load failures only, separate from onReceivedError.
     */
    void onMainFrameError(JmWebView2 webView, Uri uri, int errorCode, String errorText);

    void onReceivedError(JmWebView2 webView, int errorcode, CharSequence description, String failingUrl);

    //默认不拦截，不需要重写
    default WebResponse shouldInterceptRequest (JmWebView2 view, WebRequest request, Bundle bundle) {
        return null;
    }

    default void onPageCommitVisible(JmWebView2 jmWebView2, String url) {
    }

}
