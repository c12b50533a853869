/*
 * Stand-in for the mini-program SDK (not in the tree and not rebuilt): a host type of it that the
 * host's implementations name; only the members that they use.
 */
package com.weltetia.manto.sdk.api;

import android.view.View;
import android.webkit.ValueCallback;

import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsengine.IMantoBaseInterface;
import com.weltetia.sdk.jweb.JDWebView;
import com.weltetia.sdk.jweb.JWebChromeClient;

import java.lang.ref.Reference;
import java.util.Map;

/** The host's web view for the web-view component of mini programs. */
public interface IWebview {
    String getHostUA();

    IMantoWebViewInterface getWebview(Reference<MantoCore> core);

    Map<String, Object> getHostJsInterfaces();

    interface IMantoWebViewInterface {
        void evaluateJavascript(String script, ValueCallback<String> resultCallback);

        void addJavascriptInterface(Object object, String name);

        boolean canGoBack();

        void destroy();

        JDWebView.HitTestResult getHitTestResult();

        <T extends IMantoBaseInterface> T getInterface(Class<T> cls);

        String getName();

        String getTitle();

        String getUrl();

        JWebChromeClient getWebChromeClient();

        View getView();

        void goBack();

        void init(IMantoWebViewCallBack callBack, String useragent, boolean isPublic);

        boolean isSysWebView();

        void loadUrl(String url);
    }

    /** Told of the host web view's page events. */
    interface IMantoWebViewCallBack {
        void onPageFinished(View webView, String url);

        void onProgressChanged(View webView, int progress);

        void onReceivedTitle(View webView, String title);
    }
}
