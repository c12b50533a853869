/*
 * WebView built on the com.tencent.smtt SDK that implements IWebView, so callers drive it through
 * the _JM methods. Construction applies the settings and builds the user agent. Callers then
 * install the inner clients through setWebChromeClient_JM and setWebViewClient_JM and register a
 * JMWebviewLoadingListener. The clients read the listener field each time an event fires and
 * forward the event with isX5 set to true. While the field is null, events are only logged, and
 * URL overriding returns true.
 */
package com.jd.jmworkstation.widget.jmwebviewcore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jd.jmworkstation.data.entity.AppParam;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jm.performance.util.BaseInfoHelper;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * ClassName:X5WebView
 * Description: 使用X5内核的WebView
 */
public class X5WebView extends WebView implements IWebView {

    static final String TAG = "X5WebView";

    /**
     * Null until setJmWebviewLoadingListener is called; every client callback checks it before
     * forwarding, so it may be set before or after the clients.
     */
    JMWebviewLoadingListener jmWebviewLoadingListener;

    /**
     * 构造函数
     *
     * @param context Context
     */

    public X5WebView(Context context) {
        // Delegates to the two-argument constructor, so both paths share one initialization.
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
        getView().setClickable(true);
    }

    /**
     * 初始化操作
     */
    private void initialize() {
        // Settings must come first: setUserAgent reads the engine's current UA string and prepends
        // to it, so each extra call would add the prefix again.
        initWebSetting();
        setUserAgent();

        //关闭WebView中水平、竖直滚动条
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
    }

    /**
     * 配置WebView相关信息
     */
    private void initWebSetting() {
        WebSettings settings = this.getSettings();
        // JavaScript must stay enabled for the javascript: URLs passed to loadUrl_JM and for
        // objects added through addJavascriptInterface_JM to work.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // All three file-access switches are off, so pages cannot read local files through file:
        // URLs.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Long.MAX_VALUE removes the app-cache size cap; onReachedMaxAppCacheSize below also
        // raises the quota on demand.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Repeats the zoom and wide-viewport calls made above. Display zoom controls are off, so
        // the on-screen buttons are hidden while built-in pinch zoom stays on. Overview mode zooms
        // out so the page width fits the view.
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        // webview 没网缓存
        settings.setAppCachePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath());
        // setMixedContentMode is only applied on Lollipop (API 21) and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // 2: 兼容模式，允许图片等被动混合内容，不加载混合的脚本
            getSettings().setMixedContentMode(2);
        }
    }

    private void setUserAgent() {
        //设置UA
        String userAgent = getSettings().getUserAgentString();

        // When no AppParam is available, the long jdapp prefix is skipped and only the engine UA
        // plus the JM_ANDROID suffix remains.
        AppParam userAgentInfo = Analytics.getAppParam(getContext());
        StringBuffer stringBuffer = new StringBuffer("");
        if (userAgentInfo != null) {
            // Each segment ends with ';', giving "jdapp;Android;<app version>;<OS
            // release>;<android id>;psn/<value>;...;ref/<class name>;" ahead of the engine UA.
            stringBuffer.append("jdapp;Android;")
                    .append(BaseInfoHelper.getAppVersionName()).append(";")
                    .append(android.os.Build.VERSION.RELEASE).append(";")
                    .append(BaseInfoHelper.getAndroidId()).append(";")
                    .append("psn/").append(userAgentInfo.getPsn()).append(";")
                    .append("psq/").append(userAgentInfo.getPsq()).append(";")
                    .append("pv/").append(userAgentInfo.getPv()).append(";")
                    .append("adk/").append(userAgentInfo.getAdk()).append(";")
                    .append("ads/").append(userAgentInfo.getAds()).append(";")
                    .append("usc/").append(userAgentInfo.getUsc()).append(";")
                    .append("ucp/").append(userAgentInfo.getUcp()).append(";")
                    .append("umd/").append(userAgentInfo.getUmd()).append(";")
                    .append("utr/").append(userAgentInfo.getUtr()).append(";")
                    .append("jdv/").append(userAgentInfo.getVisitSource()).append(";")
                    .append("pap/").append(userAgentInfo.getPap()).append(";")
                    .append("osp/").append(userAgentInfo.getOsp()).append(";")
                    .append("apv/").append(userAgentInfo.getApv()).append(";")
                    .append("osv/").append(userAgentInfo.getOsv()).append(";")
                    .append("network/").append(userAgentInfo.getNetwork()).append(";")
                    .append("ref/").append(getClass().getName()).append(";");
        }

        // Example: with a null AppParam and engine UA "Mozilla/5.0 ...", the result is
        // "Mozilla/5.0 ...;JM_ANDROID/<app version>".
        stringBuffer.append(userAgent + ";JM_ANDROID/" + BaseInfoHelper.getAppVersionName());
        getSettings().setUserAgentString(stringBuffer.toString());
    }


    /**
     * 处理JS的webViewClient类
     */
    public class WebViewClient extends com.tencent.smtt.sdk.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true means the WebView does not load the URL itself, so with no listener
            // every navigation is blocked. With a listener, its answer decides.
            return jmWebviewLoadingListener != null ? jmWebviewLoadingListener.shouldOverrideUrlLoading(true, X5WebView.this, url) : true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The three shouldInterceptRequest overloads only return super's result, so no request
            // is intercepted here.
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
            return super.shouldInterceptRequest(webView, webResourceRequest, bundle);
        }

        /**
         * 页面加载完毕调用此方法
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            // Calls super first, then logs, then notifies the listener with this view rather than
            // the callback's webView argument.
            super.onPageFinished(webView, url);
            LogUtils.d(TAG, "WebViewClient-->onPageFinished() url:" + url);
            if (jmWebviewLoadingListener != null) {
                jmWebviewLoadingListener.onPageFinished(true, X5WebView.this, url);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Legacy error path: the code and description are forwarded unchanged, and String
            // satisfies the listener's CharSequence parameter.
            super.onReceivedError(webView, errorCode, description, failingUrl);
            LogUtils.e(TAG, "WebViewClient-->onReceivedError() errorCode:" + errorCode + ", description:" + description
                    + ", failingUrl:" + failingUrl);
            if (jmWebviewLoadingListener != null) {
                jmWebviewLoadingListener.onReceivedError(true, X5WebView.this, errorCode, description, failingUrl);
            }

        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Newer error path: forwards only when the error and request are both non-null, since
            // the code, description and URL all come from them.
            if (jmWebviewLoadingListener != null && webResourceError != null && webResourceRequest != null) {

                // Any exception from reading the URL or from the listener is printed and dropped,
                // so the engine callback always returns normally.
                try {
                    jmWebviewLoadingListener.onReceivedError(true, X5WebView.this, webResourceError
                            .getErrorCode(), webResourceError.getDescription
                            (), webResourceRequest.getUrl().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // No listener is notified for certificate errors; loading simply stops.
            LogUtils.e(TAG, "WebViewClient-->onReceivedSslError()");
            // 证书校验失败时中止加载
            sslErrorHandler.cancel();
        }
    }




    public class WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Progress values are passed through unchanged after super handles them.
            super.onProgressChanged(webView, newProgress);
            if (jmWebviewLoadingListener != null) {
                jmWebviewLoadingListener.onProgressChanged(true, X5WebView.this, newProgress);
            }
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            // Alerts are shown as a long toast instead of a dialog. confirm() resolves the
            // JavaScript alert so page script continues, and returning true tells the engine not
            // to show its own dialog.
            LogUtils.d(TAG, "WebChromeClient-->onJsAlert() message:" + message + ", url=" + url);
            ToastUtil.show(webView.getContext(), message,  Toast.LENGTH_LONG,false);
            jsResult.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
            LogUtils.d(TAG, "WebChromeClient-->onJsConfirm() message:" + message + ", url=" + url);
            // Confirms are only logged and fall back to the engine's default handling.
            return super.onJsConfirm(webView, url, message, jsResult);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtils.d(TAG, "WebChromeClient-->onConsoleMessage():" + consoleMessage.message()
                    + ", line:" + consoleMessage.lineNumber()
                    + ", id:" + consoleMessage.sourceId());
            // Only the message text reaches the listener; the line number and source id go to the
            // log alone.
            if (jmWebviewLoadingListener != null) {
                jmWebviewLoadingListener.onConsoleLog(true, X5WebView.this, consoleMessage.message());
            }
            // Returning true marks the console message as handled.
            return true;
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // The quota is set to twice what was requested; for example, a request of 4,096 bytes
            // yields a quota of 8,192.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }

        /**
         * 网页标题
         *
         * @param view
         * @param title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils.d(TAG, "WebChromeClient-->onReceivedTitle() title:" + title);
            super.onReceivedTitle(view, title);
            // Listener is notified after super, with the title exactly as received.
            if (jmWebviewLoadingListener != null) {
                jmWebviewLoadingListener.onReceiveTitle(true, X5WebView.this, title);
            }
        }
    }


    /**
     * 重载部分基本方法，减少直接依赖
     */
    @Override
    public void loadUrl_JM(String url) {
        // MonitorJSBridge passes "javascript:" URLs here to run scripts in the current page.
        this.loadUrl(url);
    }

    @Override
    public void loadUrl_JM(String url, Map<String, String> extraHeaders) {
        this.loadUrl(url, extraHeaders);
    }

    @Override
    public void setWebChromeClient_JM() {
        // Each call installs a new client instance. The clients are inner classes of this view, so
        // they read this view's current listener.
        this.setWebChromeClient(new X5WebView.WebChromeClient());
    }

    @Override
    public void setWebViewClient_JM() {
        // Without this call no WebViewClient events reach the listener, including the
        // shouldOverrideUrlLoading decision.
        this.setWebViewClient(new X5WebView.WebViewClient());
    }

    @Override
    public void addJavascriptInterface_JM(Object object, String name) {
        // Page script sees the object under name; MonitorJSBridge's script calls
        // window.nativeMonitor, so that bridge needs that name.
        this.addJavascriptInterface(object, name);
    }

    /**
     * Ignores both arguments, so the layer type of this view stays unchanged.
     */
    @Override
    public void setLayerType_JM(int layerType, @Nullable Paint paint) {
                /*do nothing*/
    }

    @Override
    public void setJmWebviewLoadingListener(JMWebviewLoadingListener jmWebviewLoadingListener) {
        // Replaces any earlier listener; passing null stops forwarding, and URL overriding then
        // returns true.
        this.jmWebviewLoadingListener = jmWebviewLoadingListener;
    }

    @Override
    public boolean canGoBack_JM() {
        return this.canGoBack();
    }

    @Override
    public void goBack_JM() {
        this.goBack();
    }

    @Override
    public String getUrl_JM() {
        return this.getUrl();
    }

    @Override
    public void reload_JM() {
        this.reload();
    }

    @Override
    public void onResume_JM() {
        this.onResume();
    }

    @Override
    public void onPause_JM() {
        this.onPause();
    }

    @Override
    public void setVisible_JM(int visiable) {
        // Takes the View visibility constants (VISIBLE, INVISIBLE, GONE).
        this.setVisibility(visiable);
    }

    @Override
    public void setCacheMode_JM(int mode) {
        // Overrides the LOAD_DEFAULT cache mode set during initialization.
        this.getSettings().setCacheMode(mode);
    }

    @Override
    public void destory_JM() {
        // Detaching first means the view is no longer attached when destroyed. A null parent or
        // one that is not a ViewGroup throws, and that exception is swallowed, so removeAllViews
        // and destroy still run. The view must not be used after destroy.
        try {
            ((ViewGroup) this.getParent()).removeView(this);
        }catch (Exception e){}
        try {
            this.removeAllViews();
        }catch (Exception e){}
        this.destroy();
    }


}
