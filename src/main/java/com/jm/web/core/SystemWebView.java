/*
 * Platform WebView adapted to the JmWebView2 interface. It wraps settings and hit-test results in
 * adapters and routes page, error, request-interception and chrome events to one WebViewListener.
 * Loads made through loadUrl and link navigation carry the language request headers. Fullscreen
 * video goes through a FullscreenHelper that exists only for an Activity context. After the
 * renderer process dies, the view marks itself gone, and destroy and loadUrl then do nothing.
 */
package com.jm.web.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebViewClient;
import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebviewInstrumentation;
import com.jm.web.helper.WebResourceRequestWrapper;
import com.jm.web.webview.WebDownloadListener;
import com.obdanor.web.helper.DecisionCallback;
import com.obdanor.web.helper.JmHitTestResult;
import com.obdanor.web.helper.JmWebSettings;
import com.obdanor.web.helper.JmWebView2;
import com.obdanor.web.helper.RenderGoneHelper;
import com.obdanor.web.helper.WebResponse;
import com.obdanor.web.helper.WebViewListener;
import com.meltatix.language.LanguageManager;
import logging.Logger2;

public class SystemWebView extends android.webkit.WebView implements JmWebView2 {

    /**
     * Set by setWebViewListener. While it is null, events are dropped and interception falls back
     * to the default.
     */
    WebViewListener webViewListener;
    /**
     * Created once in init around getSettings and returned by getWebSettings.
     */
    JmWebSettings settings;
    /**
     * Null for a non-Activity context. Every chrome callback checks it before any fullscreen call.
     */
    private FullscreenHelper videoHelper;

    /** Renderer 崩溃后不再调用 destroy / loadUrl */
    private volatile boolean renderProcessGone = false;

    public SystemWebView(Context context) {
        super(context);
        init();
    }

    /**
     * Shared by every constructor, so each one installs the same adapters, clients and download
     * listener.
     */
    private void init() {
        settings = new WebSettingsAdapter(getSettings());
        setWebChromeClient(new MyWebChromeClient());
        ShooterWebviewInstrumentation.setWebViewClient(this, new PageEventClient());
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setDownloadListener(new WebDownloadListener(getContext()));
        // A view built on a non-Activity context gets no fullscreen support.
        if(getActivity() != null){
            videoHelper = new FullscreenHelper(getActivity());
        }
    }

    public SystemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SystemWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SystemWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public SystemWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init();
    }



    /**
     * Registers nothing; the call has no effect.
     */
    @Override
    public void registerJsHandler(String handlerName, DecisionCallback action) {

    }

    @Override
    public void backToTop() {
        scrollTo(0,0);
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        // Disk files are always cleared, whatever includeDiskFiles says.
        super.clearCache(true);
    }

    @Override
    public void destroy() {
        // After the renderer is gone, the view was already handed to
        // RenderGoneHelper.destroySafely, so a second destroy is skipped. Other failures are
        // logged, not thrown.
        if (renderProcessGone) {
            return;
        }
        try {
            super.destroy();
        } catch (Throwable t) {
            Logger2.logInfo("WebRenderProcessGone", "destroy error: " + t);
        }
    }

    @Override
    public Activity getActivity() {
        // Only a direct Activity context qualifies; a ContextWrapper around one gives null.
        if(getContext() instanceof Activity){
            return (Activity) getContext();
        }
        return null;
    }

    @Override
    public JmHitTestResult getJmHitTestResult() {
        // Each call wraps a fresh hit test result in a new adapter.
        return new HitTestResultAdapter(getHitTestResult());
    }

    @Override
    public JmWebSettings getWebSettings() {
        return settings;
    }

    @Override
    public boolean isPageLoading() {
        // Always reports that no page is loading.
        return false;
    }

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

    @Override
    public void evaluateJavascript2(String script) {
        // The result callback is null, so the script's return value is discarded.
        evaluateJavascript(script, null);
    }

    @Override
    public void setOverScrollMode(int mode) {
        // View's own constructor calls setOverScrollMode, so a throw here would abort
        // construction. It is printed and swallowed instead.
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void setWebViewListener(WebViewListener listener) {
        this.webViewListener = listener;
    }

    /**
     * A null title counts as an error page. So does a title that, once lowercased, contains
     * "error", the Chinese phrase for a page that cannot be opened, ".com" or ".cn". For example,
     * a title of "shop.com" is treated as an error page.
     */
    private boolean isErrorPage(String title) {
        if (title != null) {
            title = title.toLowerCase();
            if (title.contains("error") || title.contains("网页无法打开") ||
                    title.contains(".com") || title.contains(".cn")) {
                return true; // 可能是错误页面
            }
            return false;
        }
        return true;
    }

    /**
     * Page client: forwards navigation and error events to the listener, lets the listener serve
     * requests, keeps navigation inside this view, and handles renderer death.
     */
    public class PageEventClient extends ShooterWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(webViewListener != null){
                // A finished page is reported as onPageCommitVisible. The listener's
                // onPageFinished comes from the chrome client's onReceivedTitle instead.
                webViewListener.onPageCommitVisible(SystemWebView.this, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if(webViewListener != null){
                // Page start is reported through onReceivedTitle with the URL. The listener's
                // onPageStarted receives console messages instead.
                webViewListener.onReceivedTitle(SystemWebView.this,url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On API 23 and later, the request-based overload's super call invokes this overload
            // for main-frame errors. The SDK check keeps those errors from being reported twice.
            if(webViewListener != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                webViewListener.onReceivedError(SystemWebView.this,errorCode,description,failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Subresource errors are ignored; only main-frame failures reach the listener.
            if (request.isForMainFrame() && error != null) {
                if(webViewListener != null){
                    webViewListener.onReceivedError(SystemWebView.this, error.getErrorCode(), error.getDescription(), request.getUrl().toString());
                }
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if(webViewListener != null){
                WebResponse webResponse = webViewListener.shouldInterceptRequest(SystemWebView.this,new WebResourceRequestWrapper(request),null);
                if(webResponse != null){
                    // A non-null WebResponse replaces the network response; null falls through to
                    // default loading.
                    return new WebResourceResponse(webResponse.getReasonPhrase(),webResponse.getEncoding(),webResponse.getData());
                }
            }
            // The default implementation of this overload calls the URL-only overload below, so an
            // unserved request also reaches interceptRequest.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (request.isForMainFrame()) {
                if(webViewListener != null){
                    // HTTP error statuses on the main frame go to onMainFrameError with the status
                    // code and reason phrase, before super runs.
                    webViewListener.onMainFrameError(SystemWebView.this,
                            request.getUrl(),errorResponse.getStatusCode(),errorResponse.getReasonPhrase());
                }
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if(webViewListener != null){
                WebResponse webResponse = webViewListener.interceptRequest(SystemWebView.this,url);
                if(webResponse != null){
                    return new WebResourceResponse(webResponse.getReasonPhrase(),webResponse.getEncoding(),webResponse.getData());
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * 未被监听器拦截的 url 由本 WebView 带语言请求头加载
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(webViewListener != null){
                if(webViewListener.shouldOverrideUrl(SystemWebView.this,url)){
                    return true;
                }
            }
            // Returning true stops the WebView from loading the URL itself, so the URL is loaded
            // once, here.
            SystemWebView.this.loadUrl(url, LanguageManager.getInstance().getRequestHeaders());
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default super implementation cancels the request, so a page with a certificate
            // error does not load. The certificate is only logged.
            super.onReceivedSslError(view, handler, error);
            if(error != null && error.getCertificate() != null){
                Logger2.logDebug("SslError:" +error.getCertificate().toString());
            }
        }

        /** 先上报 crash 数据，再拆 View */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            boolean didCrash = false;
            int rendererPriority = -1;
            // Crash flag and exit priority exist only from API 26. Otherwise they stay false and
            // -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail != null) {
                didCrash = detail.didCrash();
                rendererPriority = detail.rendererPriorityAtExit();
            }
            String url = null;
            // Reading the URL from a view whose renderer died may throw; any failure leaves url
            // null.
            try {
                if (view != null) {
                    url = view.getUrl();
                }
            } catch (Throwable ignored) {}
            // 先上报 crash 数据
            RenderGoneHelper.handleRenderGone(view, didCrash, rendererPriority, url, false);
            // 提交后再拆 View
            RenderGoneHelper.destroySafely(view);
            // From here on, this view's own destroy and loadUrl become no-ops.
            SystemWebView.this.renderProcessGone = true;
            // The context is read before the host is finished, so it can be used for the toast
            // afterwards.
            Context ctx = SystemWebView.this.getContext();
            boolean finished = RenderGoneHelper.finishHostActivity(view != null ? view : SystemWebView.this);
            if (finished) {
                RenderGoneHelper.showCrashToast(ctx, didCrash);
            }
            // Returning true tells the system the loss was handled, so the app process is not
            // killed.
            return true;
        }
    }

    /**
     * Chrome client: maps fullscreen video to FullscreenHelper, screens permission requests, and
     * feeds the listener progress, console messages, titles and file chooser requests.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onHideCustomView() {
            if(videoHelper != null){
                videoHelper.exitFullscreen();
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Deny MIDI permission requests to prevent a crash
            if (request != null && request.getResources() != null) {
                for (String resource : request.getResources()) {
                    // A resource whose name contains midi in any case denies the whole request,
                    // including any other resources requested with it.
                    if (PermissionRequest.RESOURCE_MIDI_SYSEX.equals(resource) || (resource != null && resource.toLowerCase().contains("midi"))) {
                        Logger2.logWarn("SystemWebView: Denying MIDI permission request to prevent crash. Resource: " + resource);
                        request.deny();
                        return;
                    }
                }
            }
            // The default super implementation also denies the request.
            super.onPermissionRequest(request);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if(videoHelper != null){
                // The platform callback is wrapped so the helper can call it when leaving
                // fullscreen, and this overload passes orientation 0. Without a helper, the
                // fullscreen request is ignored.
                videoHelper.enterFullscreen(view, new WebCoreCallbacks.CustomViewCallback() {
                    @Override
                    public void onCustomViewHidden() {
                        callback.onCustomViewHidden();
                    }
                },0);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if(webViewListener != null){
                // Console messages are delivered through the listener's onPageStarted. Returning
                // true keeps them out of the default console logging.
                webViewListener.onPageStarted(SystemWebView.this,consoleMessage.message());
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(webViewListener != null){
                webViewListener.onProgressChanged(SystemWebView.this,newProgress);
            }
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            if(videoHelper != null){
                // Same as the two-argument overload, but passes on the orientation the page
                // requested.
                videoHelper.enterFullscreen(view, new WebCoreCallbacks.CustomViewCallback() {
                    @Override
                    public void onCustomViewHidden() {
                        callback.onCustomViewHidden();
                    }
                },requestedOrientation);
            }
        }

        /**
         * 该回调方法有可能被调用多次
         * 标题疑似错误页时不回调监听器
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // 检查是否为错误页面，避免误报
            if (isErrorPage(title)) {
                return; // 如果是错误页面，不执行 onPageFinished 回调
            }

            if(webViewListener != null){
                webViewListener.onPageFinished(SystemWebView.this,title);
            }
        }

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            if(videoHelper != null){
                // Supplies the poster shown before a video plays; null leaves the WebView default.
                return videoHelper.createPlaceholderBitmap();
            }
            return null;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Without a listener, false lets the WebView apply its default handling.
            boolean result = false;
            if(webViewListener != null){
                result = webViewListener.onShowFileChooser(SystemWebView.this,filePathCallback,
                        new FileChooserParamsAdapter(fileChooserParams));
            }
            return result;
        }
    }
}
