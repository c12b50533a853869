/*
 * Embeds the X5 engine's WebView as the app's JmWebView2 and HybridWebView. Every constructor runs
 * initialize, which installs the settings wrapper, the inner ChromeClient and WebClient, and a
 * download listener. For an Activity context it also adds a fullscreen helper. The two inner
 * clients turn engine callbacks into calls on the single WebViewListener, checking it for null
 * each time. Once WebClient.onRenderProcessGone sets renderProcessGone, loadUrl and destroy stop
 * doing anything; registerJsHandler attaches a hybrid offline loader that destroy releases.
 */
package com.jm.web.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;

import com.jd.libs.hybrid.HybridOfflineLoader;
import com.jd.libs.hybrid.base.HybridWebView;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.web.helper.OpenAppCallbackHelper;
import com.jm.web.helper.WebViewUtils;
import com.jm.web.webview.WebDownloadListener;
import com.obdanor.protocol.bridge.js.JsContext;
import com.obdanor.web.helper.DecisionCallback;
import com.obdanor.web.helper.JmHitTestResult;
import com.obdanor.web.helper.JmWebSettings;
import com.obdanor.web.helper.JmWebView2;
import com.obdanor.web.helper.RenderGoneHelper;
import com.obdanor.web.helper.UrlSchemeHandler;
import com.obdanor.web.helper.WebResponse;
import com.obdanor.web.helper.WebViewListener;
import com.meltatix.language.LanguageManager;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import logging.Logger2;

import java.util.Map;

public class X5WebView extends WebView implements JmWebView2, HybridWebView {
    /**
     * The single receiver for forwarded page events; it is null until setWebViewListener is
     * called, and until then events are dropped.
     */
    WebViewListener webViewListener;
    JmWebSettings webSettings;
    /**
     * Replaced on every registerJsHandler call, even with null, and destroyed only in destroy.
     */
    private HybridOfflineLoader offlineLoader;
    /** 全屏播放支持，设置后 onShowCustomView 生效。 */
    private FullscreenHelper customViewHelper;
    /**
     * Volatile, so a write from the render-gone callback is seen by later calls on any thread; the
     * shown code only ever sets it to true.
     */
    private volatile boolean renderProcessGone = false;

    public X5WebView(Context context) {
        super(context);
        initialize();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        initialize();
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> initialGlobalAssets, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, initialGlobalAssets, privateBrowsing);
        initialize();
    }

    /**
     * The clients are set here, so destroy and registerJsHandler find a b_2 client. Without an
     * Activity context, customViewHelper stays null and the fullscreen callbacks do nothing.
     */
    private void initialize() {
        webSettings = new WebSettingsWrapper(this.getSettings());
        this.setWebChromeClient(new ChromeClient());
        this.setWebViewClient(new WebClient());
        this.setVerticalScrollBarEnabled(false); //垂直不显示
        this.setHorizontalScrollBarEnabled(false);//水平不显示

        setDownloadListener(new WebDownloadListener(getContext()));
        // The extension object can be null, so its scrollbar calls are guarded; the outer view's
        // scrollbars are already off.
        if(getX5WebViewExtension()!=null){
            getX5WebViewExtension().setHorizontalScrollBarEnabled(false); //水平不显示
            getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }
        // 初始化全屏助手，使视频/网页 onShowCustomView 生效
        if (getActivity() != null) {
            customViewHelper = new FullscreenHelper(getActivity());
        }

    }
    /**
     * Returns true in every state; no load progress is tracked here.
     */
    @Override
    public boolean isPageLoading() {
        return true;
    }
    /**
     * Static accessors through which the inner client classes read the helper and set the flag.
     */
    static FullscreenHelper getCustomViewHelper(X5WebView webView) {
        return webView.customViewHelper;
    }

    static void setRenderProcessGone(X5WebView webView, boolean renderProcessGone) {
        webView.renderProcessGone = renderProcessGone;
    }

    /**
     * Scrolls the page to its top-left corner with a script and no result callback.
     */
    @Override
    public void backToTop() {
        this.evaluateJavascript2("javascript:scrollTo(0,0)");
    }

    /**
     * Ignores the argument and always passes true, so disk files are cleared as well.
     */
    @Override
    public void clearCache(boolean includeDiskFiles) {
        super.clearCache(true);
    }

    /**
     * Does nothing once the render process is gone; by then onRenderProcessGone has already passed
     * the view to RenderGoneHelper.destroySafely. Otherwise, when the b_2 client is installed, it
     * is detached before the offline loader and the view are destroyed. Any Throwable is logged,
     * so destroy never throws.
     */
    @Override
    public void destroy() {
        if (renderProcessGone) return;
        try {
            if (getWebViewClient() instanceof com.jd.libs.x5.hybrid.b_2){
                Logger2.logWarn("JDHybrid ===> X5WebView destroy");
                this.setWebViewClient(null);
                if (this.offlineLoader!=null){
                    this.offlineLoader.destroy();
                }
            }
            super.destroy();
        } catch (Throwable throwable) {
            Logger2.logInfo("WebRenderProcessGone", "X5WebView destroy error: "+throwable);
        }
    }

    /**
     * Raw-typed, so the platform callback can be fed with the value from the engine's callback.
     */
    private static void deliverValue(ValueCallback valueCallback, String value) {
        ValueCallback delegate = valueCallback;
        delegate.onReceiveValue(value);
    }
    /**
     * Wraps a platform ValueCallback in an engine ValueCallback that forwards the result. A null
     * callback stays null, so the engine runs the script without reporting back.
     */
    public void evaluateJavascript(String js, ValueCallback<String> valueCallback) {
        this.evaluateJavascript(js, valueCallback != null ? (com.tencent.smtt.sdk.ValueCallback<String>) (value) ->
        {
            deliverValue(valueCallback, value);
        } : null);
    }
    /**
     * Uses an instanceof test, so a wrapper such as ContextThemeWrapper around an Activity also
     * yields null.
     */
    @Override
    public Activity getActivity() {
        if (this.getContext() instanceof Activity){
            return (Activity)this.getContext();
        }else {
            return null;
        }
    }

    /**
     * Builds a new wrapper on each call, around whatever hit-test result the engine reports at
     * that moment.
     */
    @Override
    public JmHitTestResult getJmHitTestResult() {
        return new HitTestResultWrapper(getHitTestResult());
    }

    /* (non-Javadoc)
     * @see com.obdanor.web.helper.JmWebView2#getWebSettings()
     */
    @Override
    public JmWebSettings getWebSettings() {
        return webSettings;
    }

    /**
     * Looks up a loader for the host. Only when one exists and the b_2 client is installed is the
     * loader passed to the client's b method and decisionCallback told whether offline config
     * exists; otherwise decisionCallback is never called. For example, a host with no loader
     * attaches nothing, and only the log line runs.
     */
    @Override
    public void registerJsHandler(String host, DecisionCallback decisionCallback) {
        this.offlineLoader = HybridOfflineLoader.getLoader(host);
        if (this.offlineLoader!=null && getWebViewClient() instanceof com.jd.libs.x5.hybrid.b_2){
            com.jd.libs.x5.hybrid.b_2 client = (com.jd.libs.x5.hybrid.b_2) getWebViewClient();
            client.b(this.offlineLoader);
            if (decisionCallback!=null){
                decisionCallback.onDecided(this.offlineLoader.hasOfflineConfig());
            }
        }
        Logger2.logWarn("JDHybrid ===> X5WebView createHybridLoader with url "+host);
    }

    /**
     * An empty override: layer type requests are dropped, so no hardware or software layer can be
     * set through this view.
     */
    @Override
    public void setLayerType(int layerType, @Nullable Paint paint) {

    }

    /**
     * After the render process is gone the load is logged and dropped; otherwise every URL carries
     * the request headers from LanguageManager.
     */
    @Override
    public void loadUrl(String url) {
        if (renderProcessGone) {
            Logger2.logInfo("WebRenderProcessGone", "loadUrl ignored, render process is gone");
            return;
        }
        super.loadUrl(url, LanguageManager.getInstance().getRequestHeaders());
    }

    @Override
    public boolean isRenderProcessGone() {
        return renderProcessGone;
    }

    /**
     * Runs the script with no result callback.
     */
    @Override
    public void evaluateJavascript2(String js) {
        this.evaluateJavascript(js, null);
    }

    /**
     * Only three provider-missing failures, matched by text in the stack trace, are printed and
     * swallowed; any other Throwable is rethrown unchanged. For example, a NameNotFoundException
     * for the WebView package is swallowed, but a NullPointerException is not.
     */
    @Override
    public void setOverScrollMode(int overScrollMode) {
        try {
            super.setOverScrollMode(overScrollMode);
        } catch (Throwable e) {
            String stackTrace = Log.getStackTraceString(e);
            if (stackTrace.contains("android.content.pm.PackageManager$NameNotFoundException")
                    || stackTrace.contains("java.lang.RuntimeException: Cannot load WebView")
                    || stackTrace.contains("android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed")) {
                e.printStackTrace();
            } else {
                throw e;
            }

        }
    }

    @Override
    public void setWebViewListener(WebViewListener listener) {
        this.webViewListener = listener;
    }

    /**
     * Forwards progress, title, console and file-chooser events to the listener, and handles
     * alerts, permissions, quota and fullscreen itself.
     */
    public class ChromeClient extends  WebChromeClient {

        /**
         * Returns the placeholder from the fullscreen helper, or null when there is no helper.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            // 返回占位图
            if (getCustomViewHelper(X5WebView.this) != null) {
                return getCustomViewHelper(X5WebView.this).createPlaceholderBitmap();
            }
            return null;
        }
        /**
         * Passes the message text to the listener's onPageStarted, then returns true so the engine
         * treats the message as handled.
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (X5WebView.this.webViewListener!=null){
                X5WebView.this.webViewListener.onPageStarted(X5WebView.this, consoleMessage.message());
            }
            return true;
        }
        @Override
        public void onHideCustomView() {
            if (getCustomViewHelper(X5WebView.this) != null) {
                getCustomViewHelper(X5WebView.this).exitFullscreen();
            }
        }

        /**
         * Shows the alert text as a toast and confirms at once, so the script resumes; returning
         * true keeps the engine from showing its own dialog.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            ToastUtils2.showToast(X5WebView.this.getContext(), message);
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        /**
         * A single MIDI-related resource denies the whole request: either an exact MIDI_SYSEX
         * match or any name containing "midi", ignoring case. For example, resources
         * [VIDEO_CAPTURE, MIDI_SYSEX] are all denied, while [VIDEO_CAPTURE] alone goes to the
         * default handling.
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // 拒绝 MIDI 相关权限请求，避免崩溃
            if (request != null && request.getResources() != null) {
                for (String resource : request.getResources()) {
                    if ("android.webkit.resource.MIDI_SYSEX".equals(resource)
                            || (resource != null && resource.toLowerCase().contains("midi"))) {
                        Logger2.logWarn("X5WebView: Denying MIDI permission request to prevent crash. Resource: " + resource);
                        request.deny();
                        return;
                    }
                }
            }
            super.onPermissionRequest(request);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (X5WebView.this.webViewListener!=null){
                X5WebView.this.webViewListener.onProgressChanged(X5WebView.this, newProgress);
            }
        }

        /**
         * Grants twice the space asked for, so needing 5 MB sets the quota to 10 MB.
         */
        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

        /**
         * Titles that WebViewUtils.isErrorPage flags are not forwarded; all others go to the
         * listener's onPageFinished.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (WebViewUtils.isErrorPage(title)) {
                // do nothing when error occurs
                return;
            } else {
                if (X5WebView.this.webViewListener!=null){
                    X5WebView.this.webViewListener.onPageFinished(X5WebView.this, title);
                }
            }
        }
        /**
         * Enters fullscreen with orientation 0 and bridges the engine callback to the helper's
         * callback. With no helper the request is ignored and the callback is never invoked.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            if (getCustomViewHelper(X5WebView.this) != null) {
                getCustomViewHelper(X5WebView.this).enterFullscreen(view, new WebCoreCallbacks.CustomViewCallback() {
                    @Override
                    public void onCustomViewHidden() {
                        callback.onCustomViewHidden();
                    }
                }, 0);
            }
        }
        /**
         * Works like the overload above, but passes the page's requested orientation through.
         */
        @Override
        public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
            if (getCustomViewHelper(X5WebView.this) != null) {
                getCustomViewHelper(X5WebView.this).enterFullscreen(view, new WebCoreCallbacks.CustomViewCallback() {
                    @Override
                    public void onCustomViewHidden() {
                        callback.onCustomViewHidden();
                    }
                }, requestedOrientation);
            }
        }
        /**
         * The listener receives the engine callback, with the params wrapped for the app
         * interface; without a listener this returns false.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (X5WebView.this.webViewListener!=null){
                return X5WebView.this.webViewListener.onShowFileChooser(X5WebView.this, valueCallback, new FileChooserParamsWrapper(fileChooserParams));
            }
            return false;
        }
    }

    /**
     * Most overrides call the b_2 superclass, so the hybrid client's own handling still runs, and
     * then add a listener call.
     */
    public class WebClient extends com.jd.libs.x5.hybrid.b_2 {

        /**
         * The finished URL reaches the listener as onPageCommitVisible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (X5WebView.this.webViewListener!=null){
                X5WebView.this.webViewListener.onPageCommitVisible(X5WebView.this, url);
            }
        }

        /**
         * The starting URL reaches the listener through its onReceivedTitle method.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (X5WebView.this.webViewListener!=null){
                X5WebView.this.webViewListener.onReceivedTitle(X5WebView.this, url);
            }
        }

        /**
         * This older error callback is forwarded for every frame, unlike the request-based one
         * below, which forwards only main-frame errors.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (X5WebView.this.webViewListener!=null){
                X5WebView.this.webViewListener.onReceivedError(X5WebView.this, errorCode, description, failingUrl);
            }

        }

        /**
         * Only main-frame HTTP errors reach the listener, with status code and reason phrase; the
         * superclass runs after the listener.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (request.isForMainFrame()){
                if (X5WebView.this.webViewListener!=null){
                    X5WebView.this.webViewListener.onMainFrameError(X5WebView.this,request.getUrl(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
                }
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

        /**
         * The superclass decides what the handler does; here the certificate is only logged when
         * present.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            if (error!=null&&error.getCertificate()!=null){
                Logger2.logDebug("SslError:" + error.getCertificate().toString());
            }
        }

        /**
         * Each read of the detail and the URL sits in its own catch, so a throwing engine object
         * still leaves the defaults (false, -1, null) and cleanup continues. The order is: report,
         * destroy the view, set the flag, finish the host activity. The context is read before
         * finishing, and the crash toast shows only if an activity was actually finished.
         * Returning true reports the loss as handled.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, WebViewClient.RenderProcessGoneDetail detail) {
            boolean didCrash = false;
            int priority = -1;
            try {
                if (detail != null) {
                    didCrash = detail.didCrash();
                    priority = detail.rendererPriorityAtExit();
                }
            } catch (Throwable ignore) {
                // ignore
            }
            String url = null;
            try {
                if (view != null) {
                    url = view.getUrl();
                }
            } catch (Throwable ignore) {
                // ignore
            }
            RenderGoneHelper.handleRenderGone(view, didCrash, priority, url, false);
            RenderGoneHelper.destroySafely(view);
            setRenderProcessGone(X5WebView.this, true);
            Context context = X5WebView.this.getContext();
            // A null view falls back to this view when finding the host activity.
            boolean finished = RenderGoneHelper.finishHostActivity(view == null ? X5WebView.this : view);
            if (finished) {
                RenderGoneHelper.showCrashToast(context, didCrash);
            }
            return true;
        }

        /**
         * A non-null listener response is turned into an engine response; a null response, or no
         * listener, falls back to the superclass.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            if (X5WebView.this.webViewListener!=null){
                WebResponse response = X5WebView.this.webViewListener.interceptRequest(X5WebView.this, url);
                if (response!=null){
                    return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
                }
            }
            return super.shouldInterceptRequest(webView, url);
        }

        /**
         * Returns true when the listener consumes the URL; otherwise the superclass decides.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (X5WebView.this.webViewListener!=null&&X5WebView.this.webViewListener.shouldOverrideUrl(X5WebView.this, url)){
                return true;
            }else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        /**
         * The URL goes to UrlSchemeHandler first. The JsContext is looked up before dispatch, so a
         * result code arriving later can be sent back to the page through OpenAppCallbackHelper.
         * If the URL is not handled, the string overload asks the listener and then the
         * superclass.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            String url = webResourceRequest.getUrl().toString();
            Uri uri = Uri.parse(url);
            final JsContext ctx = UrlSchemeHandler.findJsContext(X5WebView.this);
            boolean handled = UrlSchemeHandler.dispatchUri(webView.getContext(), uri, url, new UrlSchemeHandler.ResultCallback() {
                @Override
                public void onResult(int resultCode) {
                    OpenAppCallbackHelper.sendOpenAppResult(ctx, resultCode);
                }
            });
            return handled || shouldOverrideUrlLoading(webView, url);
        }

        /**
         * Errors from this request-based callback reach the listener only for the main frame, with
         * error code, description and URL.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()){
                if (X5WebView.this.webViewListener!=null){
                    X5WebView.this.webViewListener.onReceivedError(X5WebView.this, error.getErrorCode(), error.getDescription(), request.getUrl().toString());
                }
            }
        }

        /**
         * Follows the same interception path as the URL overload, with the request wrapped for the
         * listener and no bundle.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            if (X5WebView.this.webViewListener!=null){
                WebResponse response = X5WebView.this.webViewListener.shouldInterceptRequest(X5WebView.this, new WebResourceRequestWrapper(webResourceRequest), null);
                if (response!=null){
                    return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
                }
            }
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        /**
         * Works as above, but passes the engine's bundle to the listener unchanged.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
            if (X5WebView.this.webViewListener!=null){
                WebResponse response = X5WebView.this.webViewListener.shouldInterceptRequest(X5WebView.this, new WebResourceRequestWrapper(webResourceRequest), bundle);
                if (response!=null){
                    return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
                }
            }
            return super.shouldInterceptRequest(webView, webResourceRequest, bundle);
        }

    }

}
