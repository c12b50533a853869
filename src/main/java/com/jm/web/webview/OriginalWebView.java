/*
 * Wraps the platform WebView so every page load carries the headers from RequestHeaderManager and
 * page events reach one optional WebViewListener. initView runs from the constructor and installs
 * WebViewClientImpl for navigation, loading, error and SSL callbacks, and MyWebChromeClient for
 * progress, alerts, console output, titles and file choosing. Both inner classes read the shared
 * webViewListener field and do nothing for the listener while it is null. Navigations are always
 * reloaded through this view with headers attached unless the listener claims them.
 */
package com.jm.web.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.jd.jmworkstation.jmview.ToastUtil2;
import com.jd.push.RequestHeaderManager;
import com.jd.push.SslErrorHelper;
import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebViewClient;
import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebviewInstrumentation;

/**
 * 封装系统Webview
 */
public class OriginalWebView extends WebView implements JmWebViewCallbacks {
    /**
     * Set through setWebViewListener and may stay null; every callback below checks it before
     * forwarding.
     */
    WebViewListener webViewListener;
    /**
     * Created once in initView around this view's own WebSettings and returned by getWebSettings.
     */
    WebSettingsWrapper webSettings;

    public OriginalWebView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        webSettings = new WebSettingsWrapper(getSettings());
        setWebChromeClient(new MyWebChromeClient());

        // The client is installed through the instrumentation helper rather than setWebViewClient
        // directly.
        ShooterWebviewInstrumentation.setWebViewClient(this, new WebViewClientImpl());

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setDownloadListener(new DownloadListenerImpl(getContext()));
    }

    @Override
    public void executeScript(String script) {
        // From KitKat the script is evaluated and its result discarded through the null callback;
        // on older versions the string goes through the overridden loadUrl, so it must be
        // something loadUrl can run, such as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.evaluateJavascript(script, null);
        } else {
            loadUrl(script);
        }
    }

    @Override
    public Activity getActivity() {
        // Throws ClassCastException if the view was built with a context that is not an Activity.
        return (Activity) getContext();
    }

    @Override
    public void backToTop() {
        scrollTo(0, 0);
    }

    @Override
    public HitTestResultWrapper getJmHitTestResult() {
        return new HitTestResultWrapper(getHitTestResult());
    }

    @Override
    public void loadUrl(String url) {
            // Every single-argument load, including the pre-KitKat script path, sends the current
            // headers held by RequestHeaderManager.
            super.loadUrl(url, RequestHeaderManager.getInstance().getHeaders());
    }

    @Override
    public WebSettingsWrapper getWebSettings() {
        return webSettings;
    }


    @Override
    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    public class WebViewClientImpl extends ShooterWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true below means the WebView never navigates by itself: the URL is loaded
            // here with headers unless a listener exists and returns true to take over the
            // navigation.
            if (webViewListener == null || !webViewListener.shouldOverrideUrlLoading(OriginalWebView.this, url)) {
                OriginalWebView.this.loadUrl(url, RequestHeaderManager.getInstance().getHeaders());
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The listener is only notified; the response always comes from the superclass.
            if (webViewListener != null) {
                webViewListener.shouldInterceptRequest(OriginalWebView.this, url);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (webViewListener != null && Build.VERSION.SDK_INT >= 21) {
                // Passes the failing URL, HTTP status code and reason phrase, for example 404 with
                // its phrase.
                webViewListener.onReceivedHttpError(OriginalWebView.this, request.getUrl(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The superclass runs before the listener is told, unlike the HTTP error callback,
            // which notifies first.
            super.onPageFinished(view, url);
            if (webViewListener != null) {
                webViewListener.onPageFinished(OriginalWebView.this, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (webViewListener != null) {
                webViewListener.onReceivedError(OriginalWebView.this, errorCode, description, failingUrl);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The legacy four-argument callback forwards on older versions and for main-frame errors;
            // this one forwards other errors only from API 23 with a non-null request and error.
            if (Build.VERSION.SDK_INT >= 23 && error != null && request != null && !request.isForMainFrame()) {
                if (webViewListener != null) {
                    webViewListener.onReceivedError(OriginalWebView.this, error.getErrorCode(), error.getDescription(), request.getUrl().toString());
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SslErrorHelper decides first; only when it returns false does the superclass
            // handling apply.
            if (!SslErrorHelper.handleSslError(getContext(), handler, error)) {
                super.onReceivedSslError(view, handler, error);
            }
        }

    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (webViewListener != null) {
                webViewListener.onProgressChanged(OriginalWebView.this, newProgress);
            }
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            // The alert text becomes a toast, and confirming at once lets the page script
            // continue; returning true keeps the WebView from showing its own dialog.
            ToastUtil2.show(getContext(), message);
            jsResult.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (webViewListener != null) {
                // Only the message text is forwarded, and returning true marks the message as
                // handled even without a listener.
                webViewListener.onConsoleLog(OriginalWebView.this, consoleMessage.message());
            }
            return true;
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // The quota is set to twice the space requested, so a request for 5 MB raises the
            // quota to 10 MB.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }

        @Override
        public void onReceivedTitle(WebView webView, String webTitle) {
            super.onReceivedTitle(webView, webTitle);
            // Titles judged to be error pages, and null titles, never reach the listener.
            if (isErrorPage(webTitle)) return;
            if (webViewListener != null) {
                webViewListener.onReceiveTitle(OriginalWebView.this, webTitle);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {

            // Without a listener this returns false, telling the WebView no chooser was shown; a
            // listener that returns true takes over the valueCallback.
            return webViewListener != null && webViewListener.onShowFileChooser(OriginalWebView.this, valueCallback,
                    new FileChooserParamsWrapper(fileChooserParams));
        }

    }

    // 标题为空或看起来像错误页时返回 true
    private boolean isErrorPage(String title) {
        // Starts as true so a null title counts as an error page.
        boolean error = true;
        if (title != null) {
            // Lower-casing makes the checks case-insensitive, so "Server ERROR" or "Example.COM"
            // both match; a plain title like "订单列表" matches nothing and returns false.
            title = title.toLowerCase();
            if (!title.contains("error") && !title.contains("网页无法打开")
                    && !title.contains(".com") && !title.contains(".cn")) {
                error = false;
            }
        }
        return error;
    }
}
