/*
 * Adapts a JmWebView to the web view interface the mini-program SDK expects. One instance is
 * created in the constructor and used by every other method. Most calls pass straight through.
 * init bridges page events back to the SDK callback, and evaluateJavascript moves script execution
 * onto the UI thread.
 */
package com.jd.jmminiprogram.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;

import com.jd.jmworkstation.jmview.utils.ThreadUtils2;
import com.weltetia.manto.jsengine.IMantoBaseInterface;
import com.weltetia.manto.sdk.api.IWebview;
import com.weltetia.sdk.jweb.JDWebView;
import com.weltetia.sdk.jweb.JWebChromeClient;
import com.jm.web.webview.BaseWebViewClient;
import com.jm.web.webview.JmWebView;

public class MiniWebView implements IWebview.IMantoWebViewInterface {
    /**
     * Package-private and created once per wrapper. destroy releases it, and nothing here
     * recreates it.
     */
    JmWebView webView;

    MiniWebView(Context context) {
        webView = new JmWebView(context, false);
    }


    private void runJavascript(String script) {
        webView.evaluateJs(script);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        // Posted to the UI thread because Android web view methods must be called there.
        ThreadUtils2.runOnUiThread(() -> runJavascript(script));
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void destroy() {
        webView.destroy();
    }

    @Override
    public JDWebView.HitTestResult getHitTestResult() {
        return null;
    }

    @Override
    public <T extends IMantoBaseInterface> T getInterface(Class<T> cls) {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getTitle() {
        return webView.getTitle();
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public JWebChromeClient getWebChromeClient() {
        return null;
    }

    @Override
    public View getView() {
        // Returns the topmost view of the hierarchy the web view sits in, which is not necessarily
        // the web view. While the web view has no parent, it returns the web view itself.
        return webView.getRootView();
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void init(IWebview.IMantoWebViewCallBack MantoWebViewCallback, String useragent, boolean isPublic) {
        // Each listener callback forwards to the SDK callback with the wrapped JmWebView rather
        // than the jmWebView2 argument it receives. Only onReceivedTitle also runs the base
        // client's handling first.
        webView.setWebViewListener(new BaseWebViewClient(){

            @Override
            public void onPageFinished(com.obdanor.web.helper.JmWebView2 jmWebView2, String url) {
                MantoWebViewCallback.onPageFinished(webView, url);
            }

            @Override
            public void onProgressChanged(com.obdanor.web.helper.JmWebView2 jmWebView2, int progress) {
                MantoWebViewCallback.onProgressChanged(webView, progress);
            }

            @Override
            public void onReceivedTitle(com.obdanor.web.helper.JmWebView2 jmWebView2, String title) {
                super.onReceivedTitle(jmWebView2, title);
                MantoWebViewCallback.onReceivedTitle(webView, title);

            }
        });

    }

    @Override
    public boolean isSysWebView() {
        return true;
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }


}
