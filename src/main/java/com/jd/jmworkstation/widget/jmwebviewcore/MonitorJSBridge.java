/*
 * Java side of a JavaScript bridge that injects monitoring scripts into an IWebView and relays the
 * page's callbacks to two optional listeners, one for page-load completion and one for performance
 * data. The injected monitorJs calls window.nativeMonitor, so this object must be registered under
 * that name to receive its reports.
 */
package com.jd.jmworkstation.widget.jmwebviewcore;

import android.webkit.JavascriptInterface;

import com.jd.jmworkstation.logic.upload.ImageUploader;

/**
 * ClassName: MonitorJSBridge
 */
public class MonitorJSBridge {
    private OnPageLoadCompletedListener onPageLoadCompletedListener;
    private OnGetPerformanceListener onGetPerformanceListener;

    /**
     * For a URL without 'data:text/html' the script reports (url, true); otherwise it blanks the
     * body, now or on window load if there is no body yet, and reports (url, false).
     */
    private String  monitorJs = "if (document.URL.indexOf('data:text/html') == -1) {\n" +
            "\twindow.nativeMonitor.onLoadCompleted(document.URL,true);\n" +
            "} else {\n" +
            "\tif(document.body != null){\n" +
            "\t\tdocument.body.innerHTML=\"\";\n" +
            "\t}else{\n" +
            "\t\twindow.onload = function(){  \n" +
            "\t\t\tdocument.body.innerHTML=\"\";\n" +
            "\t\t}\n" +
            "\t}\n" +
            "\twindow.nativeMonitor.onLoadCompleted(document.URL,false);\n" +
            "}";

    public MonitorJSBridge() {
    }
    public void setOnGetPerformanceListener(OnGetPerformanceListener listener) {
        onGetPerformanceListener = listener;
    }
    /**
     * Only this constructor sets the page-load listener; with the no-arg constructor,
     * onLoadCompleted does nothing.
     */
    public MonitorJSBridge(OnPageLoadCompletedListener onPageLoadCompletedListener) {
        this.onPageLoadCompletedListener = onPageLoadCompletedListener;
    }
    /**
     * Page JavaScript calls this on the WebView's bridge thread, not the UI thread; the data is
     * dropped when no performance listener is set.
     */
    @JavascriptInterface
    public void getMonitorData(String performanceData) {
        if (onGetPerformanceListener != null) {
            onGetPerformanceListener.onGetPerformance(performanceData);
        }
    }
    public void injecteDataMonitorJavaScript(IWebView webView) {
        if (webView != null) {
            // Runs the script text from ImageUploader in the current page as a javascript: URL; a
            // null view is skipped.
            webView.loadUrl_JM("javascript:"+ImageUploader.getInstance().getMonitorScript());
        }
    }



    @JavascriptInterface
    public void onLoadCompleted(String url, boolean isHtml) {
        if (onPageLoadCompletedListener != null) {
            onPageLoadCompletedListener.onPageLoadCompleted(url, isHtml);
        }
    }
    public void onPageFinish(IWebView webView){
        webView.loadUrl_JM("javascript:" + monitorJs);
    }

    public interface OnPageLoadCompletedListener {
        /**
         * 页面是否加载完成
         *
         * @param url         url
         * @param isNetwork   url是否是网络
         */
        void onPageLoadCompleted(String url, boolean isNetwork);
    }

    public interface OnGetPerformanceListener {
        void onGetPerformance(String performance);
    }
}
