package com.jm.web.webview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.jd.jm.router.Router;
import com.jm.web.core.SystemWebView;
import com.jm.web.core.X5WebView;
import com.obdanor.router.service.WebViewService;
import com.obdanor.protocol.bridge.NativeCallback;
import com.obdanor.protocol.bridge.js.JmJsBridgeImpl;
import com.obdanor.protocol.bridge.js.JsContext;
import com.obdanor.protocol.handler.base.BaseBridgeHandler;
import com.obdanor.web.helper.DecisionCallback;
import com.obdanor.web.helper.FileChooserParams;
import com.obdanor.web.helper.JmHitTestResult;
import com.obdanor.web.helper.JmWebSettings;
import com.obdanor.web.helper.JmWebView2;
import com.obdanor.web.helper.WebRequest;
import com.obdanor.web.helper.WebResponse;
import com.obdanor.web.helper.WebViewListener;

import java.util.Map;

/**
 * The app's web view: a layout around the web engine (the one WebviewService hands out: X5 while
 * it is enabled; SystemWebView when forceSystem or no service) with the page's JS bridge, registered as
 * "JmJsBridge" in the page, whose handlers answer the page's calls.
 */
public class JmWebView extends FrameLayout implements JmWebView2, JsContext {

    public static final String BRIDGE_NAME = "JmJsBridge";

    private final JmWebView2 engine;
    private final JmJsBridgeImpl bridge;
    private final boolean forceSystem;
    private ValueCallback<Uri[]> pendingFileCallback;

    public JmWebView(Context context, boolean forceSystem) {
        this(context, null, forceSystem);
    }

    /** The web view as a layout names it (the plugin launch page's). */
    public JmWebView(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    private JmWebView(Context context, AttributeSet attrs, boolean forceSystem) {
        super(context, attrs);
        this.forceSystem = forceSystem;
        WebViewService service = forceSystem ? null : Router.getServiceByUri(WebViewService.class, "/JmWebview/WebviewService");
        engine = service == null ? new SystemWebView(context) : service.createView(context);
        addView((View) engine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bridge = new JmJsBridgeImpl(this);
        engine.addJavascriptInterface(bridge, BRIDGE_NAME);
    }

    public boolean isForceSystem() {
        return forceSystem;
    }

    public <T extends BaseBridgeHandler> T registerHandler(T handler) {
        bridge.registerJsHandler(handler);
        return handler;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        bridge.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows content as an HTML page; a web address is no content (loadUrl loads it).
     */
    public void loadContent(String content, String baseUrl) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String scheme = Uri.parse(content).getScheme();
        if (scheme != null && (scheme.startsWith("http") || scheme.equals("file"))) {
            return;
        }
        if (engine instanceof X5WebView) {
            ((X5WebView) engine).loadDataWithBaseURL(baseUrl, content, "text/html", "utf-8", null);
        } else {
            ((SystemWebView) engine).loadDataWithBaseURL(baseUrl, content, "text/html", "utf-8", null);
        }
    }

    public void evaluateJs(String js) {
        evaluateJavascript2(js);
    }

    // JmWebView2

    @Override
    public void addJavascriptInterface(Object obj, String interfaceName) {
        engine.addJavascriptInterface(obj, interfaceName);
    }

    @Override
    public boolean canGoBack() {
        return engine.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return engine.canGoForward();
    }

    @Override
    public void backToTop() {
        engine.backToTop();
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        engine.clearCache(includeDiskFiles);
    }

    @Override
    public void destroy() {
        bridge.destroy();
        removeView((View) engine);
        engine.destroy();
    }

    @Override
    public void evaluateJavascript2(String js) {
        engine.evaluateJavascript2(js);
    }

    @Override
    public String getUrl() {
        return engine.getUrl();
    }

    @Override
    public String getTitle() {
        return engine.getTitle();
    }

    @Override
    public void goBack() {
        engine.goBack();
    }

    @Override
    public void loadUrl(String url) {
        engine.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        engine.loadUrl(url, headers);
    }

    @Override
    public void reload() {
        engine.reload();
    }

    @Override
    public JmWebSettings getWebSettings() {
        return engine.getWebSettings();
    }

    @Override
    public void setLayerType(int layerType, Paint paint) {
        super.setLayerType(layerType, paint);
        if (engine != null) {
            engine.setLayerType(layerType, paint);
        }
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener longClickListener) {
        engine.setOnLongClickListener(longClickListener);
    }

    @Override
    public JmHitTestResult getJmHitTestResult() {
        return engine.getJmHitTestResult();
    }

    @Override
    public void registerJsHandler(String name, DecisionCallback scheme) {
        engine.registerJsHandler(name, scheme);
    }

    @Override
    public Activity getActivity() {
        return engine.getActivity();
    }

    @Override
    public void onPause() {
        engine.onPause();
    }

    @Override
    public void onResume() {
        engine.onResume();
    }

    @Override
    public void setWebViewListener(WebViewListener webViewListener) {
        engine.setWebViewListener(webViewListener == null ? null : new FileChooserKeeper(webViewListener));
    }

    @Override
    public boolean isPageLoading() {
        return engine.isPageLoading();
    }

    // JsContext

    @Override
    public void loadTargetUrl(String url) {
        loadUrl(url);
    }

    @Override
    public void evaluate(String jsMsg) {
        evaluateJavascript2(jsMsg);
    }

    @Override
    public void callJs(String method, String jsonParam, NativeCallback nativeCallback) {
        bridge.doCallJs(method, jsonParam, nativeCallback);
    }

    /**
     * Hands the chosen files to the page's pending file input (null: none chosen).
     */
    @Override
    public void onFileChooserResult(Uri[] uris) {
        ValueCallback<Uri[]> callback = pendingFileCallback;
        pendingFileCallback = null;
        if (callback != null) {
            callback.onReceiveValue(uris);
        }
    }

    /** Forwards the engine's events, keeping the file input's callback for onFileChooserResult. */
    private class FileChooserKeeper implements WebViewListener {
        private final WebViewListener target;

        FileChooserKeeper(WebViewListener target) {
            this.target = target;
        }

        @Override
        public WebResponse interceptRequest(JmWebView2 view, String url) {
            return target.interceptRequest(view, url);
        }

        @Override
        public void onPageStarted(JmWebView2 webView, String title) {
            target.onPageStarted(webView, title);
        }

        @Override
        public void onPageFinished(JmWebView2 webView, String title) {
            target.onPageFinished(webView, title);
        }

        @Override
        public void onProgressChanged(JmWebView2 webView, int progress) {
            target.onProgressChanged(webView, progress);
        }

        @Override
        public void onReceivedTitle(JmWebView2 webView, String title) {
            target.onReceivedTitle(webView, title);
        }

        @Override
        public void onLoadUrl(String url) {
            target.onLoadUrl(url);
        }

        @Override
        public boolean shouldOverrideUrl(JmWebView2 view, String url) {
            return target.shouldOverrideUrl(view, url);
        }

        @Override
        public boolean onShowFileChooser(JmWebView2 webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (pendingFileCallback != null) {
                pendingFileCallback.onReceiveValue(null);
            }
            pendingFileCallback = filePathCallback;
            boolean shown = target.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            if (!shown && pendingFileCallback == filePathCallback) {
                pendingFileCallback = null;
            }
            return shown;
        }

        @Override
        public void onMainFrameError(JmWebView2 webView, Uri uri, int errorCode, String errorText) {
            target.onMainFrameError(webView, uri, errorCode, errorText);
        }

        @Override
        public void onReceivedError(JmWebView2 webView, int errorcode, CharSequence description, String failingUrl) {
            target.onReceivedError(webView, errorcode, description, failingUrl);
        }

        @Override
        public WebResponse shouldInterceptRequest(JmWebView2 view, WebRequest request, Bundle bundle) {
            return target.shouldInterceptRequest(view, request, bundle);
        }

        @Override
        public void onPageCommitVisible(JmWebView2 view, String url) {
            target.onPageCommitVisible(view, url);
        }
    }
}
