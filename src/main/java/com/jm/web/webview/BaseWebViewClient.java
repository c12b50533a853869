package com.jm.web.webview;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.obdanor.web.helper.FileChooserParams;
import com.obdanor.web.helper.JmWebView2;
import com.obdanor.web.helper.WebViewListener;

/**
 * A WebViewListener that does nothing: subclasses override the events they need.
 * shouldOverrideUrl asks shouldOverrideUrlLoading; a main-frame error is an HTTP error of the page
 * (onReceivedHttpError).
 */
public class BaseWebViewClient implements WebViewListener {

    @Override
    public void onPageStarted(JmWebView2 webView, String title) {
    }

    @Override
    public void onPageFinished(JmWebView2 webView, String title) {
    }

    @Override
    public void onProgressChanged(JmWebView2 jmWebView2, int progress) {
    }

    @Override
    public void onReceivedTitle(JmWebView2 jmWebView2, String title) {
    }

    @Override
    public void onLoadUrl(String url) {
    }

    @Override
    public boolean shouldOverrideUrl(JmWebView2 view, String url) {
        return shouldOverrideUrlLoading(view, url);
    }

    public boolean shouldOverrideUrlLoading(JmWebView2 webView, String url) {
        return false;
    }

    @Override
    public boolean onShowFileChooser(JmWebView2 webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    @Override
    public void onMainFrameError(JmWebView2 webView, Uri uri, int errorCode, String errorText) {
        onReceivedHttpError(webView, uri, errorCode, errorText);
    }

    public void onReceivedHttpError(JmWebView2 view, Uri uri, int errorCode, String description) {
    }

    @Override
    public void onReceivedError(JmWebView2 webView, int errorcode, CharSequence description, String failingUrl) {
    }
}
