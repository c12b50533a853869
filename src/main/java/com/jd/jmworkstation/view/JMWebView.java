/*
 * Extends WebView with JavaScript, caching, zoom and a custom user agent, reacting to page events
 * through its own client classes. Custom-app URLs, and jd.com URLs unless configuration says
 * otherwise, are routed out of the view. Load failures show a bundled error page whose flag tells
 * the kind of error, and the failing URL is kept so reload can retry it. The view registers itself
 * as the JavaScript object nativeMonitor, so pages can call reload, report their content size and
 * send monitoring data. Progress callbacks drive the top progress bar, the loading flag and a
 * once-per-page monitoring script injection.
 */
package com.jd.jmworkstation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jd.apm.ApmManager;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.ClientInfo;
import com.jd.jmworkstation.logic.monitor.MonitorScriptManager;
import com.jd.jmworkstation.logic.web.JdUrlDispatcher;
import com.jd.jmworkstation.utils.AccountUtils;
import com.jd.jmworkstation.utils.ClientInfoUtil;
import com.jd.jmworkstation.utils.ConfigUtil;
import com.jd.jmworkstation.utils.DensityUtil;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.NetworkUtil;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.sdk.core.JdSdk;

import jd.fenlevo_sdk.common.FenleVoHelper;

public class JMWebView extends WebView {
    /**
     * Created only if needProgressBar is true when initWebView runs; otherwise it stays null for
     * the view's lifetime.
     */
    private ProgressBar progressBar;
    //当前页面是否正在加载
    public boolean loading = false;
    //是否需要进度条
    private boolean needProgressBar = true;
    //网页无法打开时，显示flag=2的错误页
    private boolean needHideOnOpenError = false;
    private ActionListener actionListener;

    /**
     * URL of the last failed load, set by the error callbacks or by an offline reload; reload
     * retries it first and then clears it.
     */
    private String failingUrl;
    //内容的最大长度不超过屏幕
    private boolean limitHeight;

    /**
     * Whether the monitoring script was already injected into the current page; cleared each time
     * progress is at or below 20.
     */
    private boolean monitorScriptInjected;

    public JMWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public JMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two styled attributes are read before initWebView, because the value of
        // needProgressBar at that moment decides whether a bar is created; index 0 defaults to
        // true and index 1 to false.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JMWebView);
        needProgressBar = a.getBoolean(0, true);
        needHideOnOpenError = a.getBoolean(1, false);
        a.recycle();
        initWebView(context);
    }

    public void setLimitHeight(boolean limitHeight) {
        this.limitHeight = limitHeight;
    }

    public void setNeedProgressBar(boolean needProgressBar) {
        this.needProgressBar = needProgressBar;
        // Only toggles an existing bar; turning it on after the view was built without one creates
        // nothing.
        if (progressBar != null) {
            progressBar.setVisibility(needProgressBar ? VISIBLE : GONE);
        }
    }

    public void setNeedHideOnOpenError(boolean needHideOnOpenError) {
        this.needHideOnOpenError = needHideOnOpenError;
    }

    /**
     * Set by the getContentHeight bridge call; together with limitHeight, it caps the measured
     * height at the screen height.
     */
    private boolean contentHeightExceeded;
    private int screenWidth, screenHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (limitHeight && contentHeightExceeded) {
            // Keeps the width from the previous measure pass and forces the height to the screen
            // height, skipping the normal measurement.
            this.setMeasuredDimension(this.getMeasuredWidth(), screenHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(Context context) {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        if (needProgressBar) {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            float density = getResources().getDisplayMetrics().density;
            // A 3 dp bar, converted with density, pinned at the top-left through absolute
            // layout params.
            int height = DensityUtil.dip2px(3, density);
            AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, height, 0, 0);
            progressBar.setLayoutParams(layoutParams);
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.barbgimg));
            this.addView(progressBar);
        }

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        enableZoom();

        //缓存地址
        String appCachePath = context.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        //设置允许HTTPS页面加载HTTP图片、音视频等资源
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        setUserAgent();

        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new JMWebViewClient());

        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Exposes every @JavascriptInterface method of this view (reload, getContentHeight,
        // getMonitorData) to page scripts as window.nativeMonitor; onPageFinished relies on this
        // name.
        this.addJavascriptInterface(this, "nativeMonitor");
    }

    private void setUserAgent() {
        // The agent is built from an optional prefix of client fields, then the WebView's default
        // string, then ;JM_ANDROID/ and the app version. With no client info, it becomes just the
        // default agent followed by ;JM_ANDROID/ and the version.
        String useragent = getSettings().getUserAgentString();
        StringBuffer sb = new StringBuffer();
        ClientInfo clientParams = ClientInfoUtil.getClientInfo(getContext());
        if (clientParams != null) {
            sb.append("jdapp;Android;").append(AccountUtils.appVersion).append(";")
                    .append(Build.VERSION.RELEASE).append(";")
                    .append(AccountUtils.getDeviceId()).append(";")
                    .append("psn/").append(clientParams.getPsn()).append(";")
                    .append("psq/").append(clientParams.getPsq()).append(";")
                    .append("pv/").append(clientParams.getPv()).append(";")
                    .append("adk/").append(clientParams.getAdk()).append(";")
                    .append("ads/").append(clientParams.getAds()).append(";")
                    .append("usc/").append(clientParams.getUsc()).append(";")
                    .append("ucp/").append(clientParams.getUcp()).append(";")
                    .append("umd/").append(clientParams.getUmd()).append(";")
                    .append("utr/").append(clientParams.getUtr()).append(";")
                    .append("jdv/").append(clientParams.getJdv()).append(";")
                    .append("pap/").append(clientParams.getPap()).append(";")
                    .append("osp/").append(clientParams.getOsp()).append(";")
                    .append("apv/").append(clientParams.getApv()).append(";")
                    .append("osv/").append(clientParams.getOsv()).append(";")
                    .append("network/").append(clientParams.getNetwork()).append(";")
                    .append("ref/").append(getClass().getName()).append(";");
        }
        sb.append(useragent)
                .append(";JM_ANDROID/")
                .append(AccountUtils.appVersion);
        getSettings().setUserAgentString(sb.toString());
    }

    public void enableZoom() {
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private void loadErrorPage(int errorFlag) {
        // Flag 1 is used for network failures, 2 when the view is set to hide on open errors, and
        // 0 for other failures.
        loadUrl("file:///android_asset/pageerror.html?flag=" + errorFlag);
    }

    /**
     * 注入监控js脚本
     */
    private void injectMonitorScript(int progress) {
        // Runs only while APM is enabled and a script is available. For a page reporting progress
        // 10, 30, 70, 100, the flag resets at 10, the script is injected at 30, and 70 and 100 do
        // nothing, so each load gets one injection.
        if (ApmManager.getInstance().isEnabled() && !TextUtils.isEmpty(MonitorScriptManager.getInstance().getScript())) {
            if (progress <= 20) {
                monitorScriptInjected = false;
            } else if (progress > 20 && !monitorScriptInjected) {
                this.loadUrl("javascript:" + MonitorScriptManager.getInstance().getScript());//注入监控
                monitorScriptInjected = true;
            }
        }
    }

    //是否为自定义URL，是：返回true，否：返回false
    private boolean handleCustomUrl(String url) {
        // An empty URL counts as handled, so the caller loads nothing.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // Matching uses a lowercase copy, but the original URL is what gets launched or
        // dispatched.
        String tempUrl = url.toLowerCase();
        if (tempUrl.contains("openapp.jdmobile")) {
            JdSdk.ensureInit();
            if (FenleVoHelper.canOpenJdApp(getContext())) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                getContext().startActivity(intent);
            }
            // Returns true even when the app cannot be opened, so such URLs are never loaded in
            // the page.
            return true;
        } else if (tempUrl.contains("jd.com") && !ConfigUtil.isWebLoadJdUrl()) {
            JdUrlDispatcher.getInstance().dispatch(url);
            return true;
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void destroy() {
        // Detaches from the parent before destroying; with no parent the cast yields null and
        // removeView throws, and that exception is swallowed so destroy still runs.
        try {
            ((ViewGroup) this.getParent()).removeView(this);
        } catch (Exception e) {
        }
        try {
            this.removeAllViews();
        } catch (Exception e) {
        }
        super.destroy();
    }


    /**
     * Lets the host react to page titles and console output; both calls come from WebChromeClient
     * callbacks.
     */
    public interface ActionListener {
        /**
         * WebView收到新title回调接口
         */
        public void onTitleReceived(String title);

        /**
         * onConsoleMessage回调接口
         */
        public void onConsoleMessage2(String msg);
    }

    //重新加载页面，JS也可调用
    @Override
    @JavascriptInterface
    public void reload() {
        // Posted to the UI thread because page scripts call this bridge method off that thread,
        // and WebView methods must run on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                String url = getUrl();
                // Online, a remembered failing URL wins; otherwise no URL or a file URL (the error
                // page) reloads the original URL, and any other URL reloads itself. Offline, the
                // current web URL is kept for the next retry and the network error page is shown.
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    //网络正常，刷新网页
                    if (!TextUtils.isEmpty(failingUrl)) {
                        loadUrl(failingUrl);
                    } else {
                        if (TextUtils.isEmpty(url) || url.startsWith("file")) {
                            loadUrl(getOriginalUrl());//本地错误页面重新加载原始Url
                        } else {
                            loadUrl(url);
                        }
                    }
                    failingUrl = null;
                } else {
                    if (!TextUtils.isEmpty(url) && !url.startsWith("file")) {
                        failingUrl = url;
                    }
                    loadErrorPage(1);
                }
            }
        });
    }

    @JavascriptInterface
    public void getContentHeight(final String scrollWidth, final String scrollHeight) {
        // Posted to the UI thread, as in reload; a parse failure is printed and leaves the flag as
        // it was.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    float scaledScrollWidth = Float.valueOf(scrollWidth);
                    float contentHeightInScreen = Float.valueOf(scrollHeight);
                    // Scales the page's scroll height to screen pixels. With scrollWidth 980,
                    // scrollHeight 3000 and a 1080-pixel-wide screen, the height is 3000 * 1080 /
                    // 980 ≈ 3306, which on a 1920-pixel-tall screen sets the flag.
                    float realHeight = contentHeightInScreen * screenWidth / scaledScrollWidth;
                    if (realHeight > screenHeight) {
                        contentHeightExceeded = true;
                    } else {
                        contentHeightExceeded = false;
                    }
                    // Triggers onMeasure so the new flag takes effect.
                    requestLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //接收页面监控数据
    @JavascriptInterface
    public void getMonitorData(String data) {
        // Data is handed to APM only while it is enabled; otherwise it is dropped.
        if (ApmManager.getInstance().isEnabled()) {
            ApmManager.getInstance().addMonitorData(data);
        }
    }

    public class JMWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d("JMWebView", "WebViewClient-->shouldOverrideUrlLoading() url:" + url);
            // file: URLs return false so the WebView loads them itself, which keeps the bundled
            // error page and its reloads inside the view.
            if (url != null && url.toLowerCase().startsWith("file:"))
                return false;
            if (!handleCustomUrl(url))
                view.loadUrl(url);
            // File URLs are left to the WebView; otherwise true: either routed elsewhere or
            // loaded in this view explicitly.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.d("JMWebView", "WebViewClient-->onPageFinished() url:" + url);
            super.onPageFinished(view, url);
            // The page reports its size back through the nativeMonitor bridge, which feeds
            // contentHeightExceeded.
            if (limitHeight) {
                JMWebView.this.loadUrl("javascript:window.nativeMonitor.getContentHeight(document.body.scrollWidth,document.body.scrollHeight);");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 网页加载异常回调
         *
         * @param errorCode   错误代码
         * @param description 错误描述
         * @param failingUrl  加载异常的地址
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            LogUtils.error("JMWebView", "WebViewClient-->onReceivedError() errorCode:" + errorCode
                    + ", description:" + description + ", failingUrl:" + failingUrl);
            // Stored on the view, not the parameter, so reload can retry this address.
            JMWebView.this.failingUrl = failingUrl;
            if (needHideOnOpenError) {
                loadErrorPage(2);
            } else {
                // Host lookup, timeout and connect errors count as network failures and get flag
                // 1; any other code gets 0.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_TIMEOUT
                        || errorCode == WebViewClient.ERROR_CONNECT) {//网络异常
                    loadErrorPage(1);
                } else {
                    loadErrorPage(0);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtils.error("JMWebView", "WebViewClient-->onReceivedSslError()");
            // Cancelling stops the load on any certificate error.
            handler.cancel();
        }
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only progress 100 counts as finished; any lower value marks the page as loading.
            if (newProgress == 100) {
                loading = false;
            } else {
                loading = true;
            }
            if (needProgressBar && progressBar != null) {
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    // The bar is shown again when a new load starts after a previous one hid it at
                    // 100.
                    if (progressBar.getVisibility() == GONE) {
                        progressBar.setVisibility(VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
            // Every progress step is passed on, so the injection check also sees the low values
            // that reset it.
            injectMonitorScript(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        //处理js窗口回调
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtils.d("JMWebView", "WebChromeClient-->onJsAlert() message:" + message + ", url=" + url);
            ToastUtil.show(view.getContext(), message, Toast.LENGTH_LONG, false);
            // Confirming at once lets the page script continue, and returning true suppresses the
            // default alert dialog, leaving only the toast.
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            LogUtils.d("JMWebView", "WebChromeClient-->onJsConfirm() message:" + message + ", url=" + url);
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtils.d("JMWebView", "WebChromeClient-->onConsoleMessage()"
                    + ":" + consoleMessage.message() + ", line:"
                    + consoleMessage.lineNumber() + ", id:"
                    + consoleMessage.sourceId());
            if (actionListener != null) {
                actionListener.onConsoleMessage2(consoleMessage.message());
            }
            // Returning true marks the message as handled after it is logged and forwarded.
            return true;
        }

        //在达到AppCache容量上限时，增大AppCache容量。
        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the requested size, so a request of 5 MB gets a 10 MB quota.
            quotaUpdater.updateQuota(requiredStorage * 2); // 增大应用缓存值;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils.d("JMWebView", "WebChromeClient-->onReceivedTitle() title:" + title);
            // A page whose title matches this text is treated as a failed load: its URL is kept
            // for reload, the error page is shown, and the title is not passed to the listener.
            if ("网页无法打开".equalsIgnoreCase(title)) {
                failingUrl = view.getUrl();
                if (needHideOnOpenError) {
                    loadErrorPage(2);
                } else {
                    loadErrorPage(0);
                }
            } else {
                super.onReceivedTitle(view, title);
                if (actionListener != null) {
                    actionListener.onTitleReceived(title);
                }
            }
        }
    }
}
