package com.jd.jmworkstation.widget.webview;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

/**
 * 加载状态处理回调
 */
public interface X5LoadingListener {

    /**
     * 页面加载失败
     * @param view       the webview
     * @param request the WebResourceRequest
     * @param error   the WebResourceError
     */
    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    /**
     * 当前页面加载成功
     *
     * @param view the webview
     * @param url  the current loadFinish url
     */
    void onPageFinished(WebView view, String url);

    /**
     * 页面加载进度
     *
     * @param view        the webview
     * @param newProgress loadProgress
     */
    void onProgressChanged(WebView view, int newProgress);

    /**
     * 加载页面前，UrlLoading 重定向
     *
     * @param view the webview
     * @param uri  the loading Url
     * @return boolean 是否break
     */
    boolean shouldOverrideUrlLoading(WebView view, String uri);
}
