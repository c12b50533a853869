/*
 * No-op implementation of JMWebviewLoadingListener, so callers can subclass it and override only
 * the events they care about.
 */
package com.jd.jmworkstation.widget.jmwebviewcore;

/**
 * ClassName: JmWebViewBasicLoadingListener
 * Description: 其他webView调用mUrl_JM 分发到实现IWebView 的view执行，继承JMWebviewLoadingListener 来监听状态变化
 */
public class JmWebViewBasicLoadingListener implements JMWebviewLoadingListener {
    @Override
    public void onReceivedError(boolean isX5, IWebView x5WebView, int errorCode, CharSequence description, String failingUrl) {

    }

    @Override
    public void onProgressChanged(boolean isX5, IWebView x5WebView, int progress) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(boolean isX5, IWebView x5WebView, String url) {
        // Returning false lets the web view load the URL itself; X5WebView treats a missing
        // listener as true instead, so installing this listener restores normal navigation.
        return false;
    }



    @Override
    public void onPageFinished(boolean isX5, IWebView x5WebView, String url) {

    }


    @Override
    public void onReceiveTitle(boolean isX5, IWebView x5WebView, String title) {

    }

    @Override
    public void onConsoleLog(boolean isX5, IWebView x5WebView, String message) {

    }

    @Override
    public void onReceivePerformanceData(String performanceData) {

    }
}
