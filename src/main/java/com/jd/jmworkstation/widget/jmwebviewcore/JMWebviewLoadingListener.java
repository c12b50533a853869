/*
 * Callback contract through which a web view reports loading events to its owner: errors,
 * progress, navigation decisions, page finish, title and console output. Each view-bound callback
 * passes the isX5 flag and the reporting IWebView; performance data arrives with neither.
 */
package com.jd.jmworkstation.widget.jmwebviewcore;

/**
 * ClassName: JMWebviewLoadingListener
 * Description: webview加载状态监听
 */
public interface JMWebviewLoadingListener {

    // 页面异常
    void onReceivedError(boolean isX5, IWebView x5WebView, int errorCode, CharSequence description, String failingUrl);

    // 页面进度变化回调
    void onProgressChanged(boolean isX5, IWebView x5WebView, int progress);

    // 页面重定向
    boolean shouldOverrideUrlLoading(boolean isX5, IWebView x5WebView, String url);

    // 页面加载完成
    void onPageFinished(boolean isX5, IWebView x5WebView, String url);
    // 网页标题
    void onReceiveTitle(boolean isX5, IWebView x5WebView, String title);

    void onConsoleLog(boolean isX5, IWebView x5WebView, String message);
    void onReceivePerformanceData(String performanceData);
}
