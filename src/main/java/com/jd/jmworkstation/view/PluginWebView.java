/*
 * A WebView for plugin pages with an optional progress bar, zoom, a user agent that carries app
 * parameters, and two listeners fed by its own page and chrome clients. Construction decides
 * whether to draw the bar, then initView builds it, applies the settings and installs both
 * clients; initWebView can install fresh clients later. The page client hands action URLs to the
 * listeners as a query map and loads every other URL itself after rewriting two internal host
 * names. Progress events keep the public loading flag and the bar in step, and destroy detaches
 * the view before releasing it.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.AppParam;
import com.jd.android.sdk.coreinfo.util.Logger;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jm.performance.util.BaseInfoHelper;
import com.jm.ui.util.DensityUtils;
import com.meltatix.application.AppActivityManager;
import com.meltatix.utils.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public class PluginWebView extends WebView {

    /**
     * Set through setMyLoadUrlListener; each callback is skipped while no listener is set.
     */
    public interface PluginPageListener {
        void onTitleReceived(String title);

        void onPageStarted3(String url);

        void onPageFinished3(String url);

        void onActionUrl(Map<String, String> queryMap);

        void onLoadError(String failingUrl);

        void onProgressComplete();
    }

    /** The page events as the local plugin page names them. */
    public interface PageListener {
        void onPageStarted(String url);

        void onPageFinished(String url);

        void onReceivedTitle(String title);

        void onReceivedTitleData(Map<String, String> data);

        void onLoadError(String url);

        void onPageReset();
    }

    /**
     * The two listeners are independent and both optional. Each event goes to whichever ones are
     * set, with listener first.
     */
    private PluginPageListener listener;
    private PluginWebViewListener webViewListener;
    private ProgressBar progressBar;

    /**
     * True while a load is below 100 percent and false once it reaches 100; only the chrome client
     * writes it.
     */
    public boolean loading = false;

    /**
     * -1 means no cap; any value from 0 upward caps the measured height in onMeasure.
     */
    private int maxHeight = -1;

    /**
     * initView reads this flag, so it must be set before initView runs.
     */
    private boolean progressBarEnabled = true;

    public PluginWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PluginWebView);
        // Reads the attribute at index 0 of the view's styleable, defaulting to true. It must be
        // read before initView, which builds the bar only when this is true.
        progressBarEnabled = typedArray.getBoolean(0, true);
        // Returns the attribute array for reuse; it must not be read after this.
        typedArray.recycle();
        initView(context);
    }

    public PluginWebView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        if (progressBarEnabled) {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // Three density-independent pixels tall and placed at 0,0; onScrollChanged keeps it at
            // the top of the visible area.
            int webviewBottomLoadingHeight = DensityUtils.dp2px(context, 3);
            progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    webviewBottomLoadingHeight, 0, 0));
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.barbgimg));
            addView(progressBar);
        }
        // 去掉滚动条
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // 启用支持JavaScript
        getSettings().setJavaScriptEnabled(true);
        // 启用localStorage 和 essionStorage
        getSettings().setDomStorageEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 根据cache-control决定是否从网络上取数据。
        setupZoom();
        getSettings().setAllowFileAccess(true);

        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, an HTTPS page may not load HTTP subresources.
            getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Runs before the clients are installed and before any load, so the first request already
        // carries the extended user agent.
        appendUserAgent();
        setWebChromeClient(new PluginChromeClient());
        setWebViewClient(new PluginWebViewClient());
        // 强制使用硬件加速
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        requestFocus();
        requestFocus(View.FOCUS_UP | View.FOCUS_DOWN);
    }

    /**
     * Builds a new user agent from the current one. When app parameters exist, a
     * semicolon-separated prefix comes first: a fixed app tag, the platform, app version, OS
     * release, Android ID, then name/value fields from AppParam and this class's name. The
     * existing string follows, plus a JM_ANDROID/version marker. Without parameters the result is
     * just '<current agent>;JM_ANDROID/<version>'.
     */
    private void appendUserAgent() {
        String userAgent = getSettings().getUserAgentString();

        AppParam appParam = Analytics.getAppParam(getContext());
        StringBuffer sb = new StringBuffer("");
        if (appParam != null) {
            sb.append("jdapp").append(";").append("Android").append(";").append(BaseInfoHelper.getAppVersionName())
                    .append(";").append(Build.VERSION.RELEASE).append(";")
                    .append(BaseInfoHelper.getAndroidId()).append(";").append("psn/")
                    .append(appParam.getPsn()).append(";").append("psq/")
                    .append(appParam.getPsq()).append(";").append("pv/")
                    .append(appParam.getPv()).append(";").append("adk/")
                    .append(appParam.getAdk()).append(";").append("ads/")
                    .append(appParam.getAds()).append(";").append("usc/")
                    .append(appParam.getUsc()).append(";").append("ucp/")
                    .append(appParam.getUcp()).append(";").append("umd/")
                    .append(appParam.getUmd()).append(";").append("utr/")
                    .append(appParam.getUtr()).append(";").append("jdv/")
                    .append(appParam.getVisitSource()).append(";").append("pap/")
                    .append(appParam.getPap()).append(";").append("osp/")
                    .append(appParam.getOsp()).append(";").append("apv/")
                    .append(appParam.getApv()).append(";").append("osv/")
                    .append(appParam.getOsv()).append(";").append("network/")
                    .append(appParam.getNetwork()).append(";").append("ref/")
                    .append(this.getClass().getName()).append(";");
        }
        sb.append(userAgent + ";JM_ANDROID/" + BaseInfoHelper.getAppVersionName());
        getSettings().setUserAgentString(sb.toString());
    }

    /**
     * Only shows or hides a bar that already exists and gates progress updates. If initView never
     * built the bar, turning it on later draws nothing.
     */
    public void setNeedProgressBar(boolean needProgressBar) {
        this.progressBarEnabled = needProgressBar;
        if (progressBar != null) {
            progressBar.setVisibility(needProgressBar?View.VISIBLE:View.GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: with maxHeight 400 and a measured height of 600, the height becomes 400 and the
        // width is kept; heights at or below the cap stay as measured.
        if (maxHeight > -1 && getMeasuredHeight() > maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }

    /**
     * Turns on pinch zoom through the built-in mechanism with the on-screen zoom buttons hidden.
     * The page's viewport width and overview scaling set the initial zoom.
     */
    public void setupZoom() {
        // Webview支持设置是否可以进行缩放：支持，则页面上会出现缩放控制，否则不出现；
        getSettings().setSupportZoom(true);
        // 使用内置的缩放机制
        getSettings().setBuiltInZoomControls(true);
        // 不显示缩放控件
        getSettings().setDisplayZoomControls(false);

        // 支持viewport宽度设置
        getSettings().setUseWideViewPort(true);
        // 设置是否使用了自适应屏幕的缩放模式
        getSettings().setLoadWithOverviewMode(true);

    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (progressBar != null) {
            // The bar is moved to the scroll offset so it stays at the top-left of the visible
            // area; the cast holds because WebView lays out its children as an AbsoluteLayout.
            LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
            lp.x = l;
            lp.y = t;
            progressBar.setLayoutParams(lp);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setMyLoadUrlListener(PluginPageListener listener) {
        this.listener = listener;
    }

    /** The screen that shows this view's loading, title, navigation data and load errors. */
    public void setWebViewListener(PluginWebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    /** (Re)sets this view's own page and chrome clients, which hand the page events to the listeners. */
    public void initWebView() {
        // New client instances replace whatever clients were set before. Listeners are read from
        // fields at each event, so changing a listener needs no reinstall.
        setWebChromeClient(new PluginChromeClient());
        setWebViewClient(new PluginWebViewClient());
    }

    public class PluginWebViewClient extends WebViewClient {
        private String tag = "WebViewClient";

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            Logger.d(tag, "shouldOverrideUrlLoading() url:" + url);

            // 特定格式的URL要跳转到app，由app彻底处理，不允许网页自动加载
            if (isActionUrl(url)) {
                // The URL needs exactly two parts at '?'. Otherwise neither listener hears of it,
                // yet true is still returned, so it never loads.
                String[] params = url.split("\\?");
                if (params != null && params.length == 2) {
                    String queryStr = params[1];
                    Map<String, String> queryMap = parseQuery(queryStr);
                    // listener gets the map even when parseQuery returns null, but webViewListener
                    // gets only a non-null map.
                    if (listener != null) {
                        listener.onActionUrl(queryMap);
                    }
                    if (webViewListener != null && queryMap != null) {
                        webViewListener.updateNavigation(queryMap);
                    }
                }
            } else {

                // 将内部域名替换为对应的IP地址
                String loadurl = url;
                // Each internal host name is rewritten everywhere in the URL to a fixed address;
                // other URLs pass unchanged.
                if (loadurl.contains("vp.corp.example")) {
                    loadurl = loadurl.replaceAll("vp.corp.example", "192.168.225.131");
                }
                if (loadurl.contains("assist.corp.example")) {
                    loadurl = loadurl.replaceAll("assist.corp.example", "172.16.148.153");
                }

                Logger.d(tag, "shouldOverrideUrlLoading() url:" + loadurl);

                // onPageStarted3 fires here with the rewritten URL and again from onPageStarted
                // when the load begins, so a listener can get it twice for one navigation.
                if (listener != null) {
                    listener.onPageStarted3(loadurl);
                }
                view.loadUrl(loadurl);
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d(tag, "onPageFinished() url:" + url);
            super.onPageFinished(view, url);
            if (listener != null) {
                listener.onPageFinished3(url);
            }
            if (webViewListener != null) {
                // Clears the loading view that onPageStarted showed through showLoading.
                webViewListener.hideLoading();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (listener != null) {
                listener.onPageStarted3(url);
            }
            if (webViewListener != null) {
                webViewListener.showLoading();
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.e(tag, "onReceivedError() errorCode:" + errorCode + ", description:" + description + ", failingUrl:"
                    + failingUrl);
            // A failure of one fixed URL is only logged. Neither listener is told, so that failure
            // shows no error view.
            if (listener != null && !"http://appcallnative.example/".equalsIgnoreCase(failingUrl)) {
                listener.onLoadError(failingUrl);
            }
            if (webViewListener != null && !"http://appcallnative.example/".equalsIgnoreCase(failingUrl)) {
                webViewListener.showErrorView(failingUrl);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger.e(tag, "onReceivedSslError()");
            // Any certificate error cancels that load.
            handler.cancel();
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            Logger.e(tag, "onReceivedHttpAuthRequest()");
            // Leaves the credential request to WebViewClient's default handling.
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    public class PluginChromeClient extends WebChromeClient {
        private String tag = "WebChromeClient";

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Progress 100 clears loading and fires onProgressComplete; any lower value sets
            // loading.
            if (progress == 100) {
                loading = false;
                if (listener != null) {
                    listener.onProgressComplete();
                }
            } else {
                loading = true;
            }

            // The bar is touched only when it is enabled and exists. At 100 it hides; below 100 it
            // reappears and shows the value.
            if (progressBarEnabled && progressBar != null) {
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                }
            }
            super.onProgressChanged(view, progress);

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Logger.d(tag, "onJsAlert() message:" + message + ", url=" + url);
            // Shows the alert as a long toast on the current activity and confirms at once, so the
            // script resumes and the WebView shows no dialog.
            ToastUtil.show(AppActivityManager.getInstance().getCurrentActivity(), message, Toast.LENGTH_LONG, false);
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            Logger.d(tag, "onJsConfirm() message:" + message + ", url=" + url);
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger.d(tag, "onConsoleMessage():" + consoleMessage.message() + ", line:" + consoleMessage.lineNumber()
                    + ", id:" + consoleMessage.sourceId());
            // Returning true marks the console message as handled once it is logged.
            return true;
        }

        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Doubles the requested space; for example, 5 MB needed yields a 10 MB quota.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger.d(tag, "onReceivedTitle() title:" + title);
            super.onReceivedTitle(view, title);
            if (listener != null) {
                listener.onTitleReceived(title);
            }
            if (webViewListener != null) {
                webViewListener.updateTitle(title);
            }
        }

    }

    /**
     * True only for a URL whose host equals one fixed host name, ignoring case, and whose path
     * begins with /action; a null URL or a missing host or path gives false.
     */
    private static boolean isActionUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        return "www.client.com".equalsIgnoreCase(host) && path != null && path.startsWith("/action");
    }

    /**
     * Keeps only '&'-separated pieces with exactly one '='. For example, 'a=1&b=2&c' gives {a=1,
     * b=2}, and 'k=' or 'k=v=w' is dropped. Values stay URL-encoded and a repeated key keeps its
     * last value. A query that StringUtils2.isEmpty rejects, or one made only of '&', gives null.
     */
    private Map<String, String> parseQuery(String queryStr) {
        if (StringUtils2.isEmpty(queryStr))
            return null;

        String[] params = queryStr.split("&");
        if (params == null || params.length == 0)
            return null;

        Map<String, String> queryMap = new HashMap<>();
        for (int i = 0; i < params.length; i++) {
            String[] array = params[i].split("=");
            if (array != null && array.length == 2) {
                queryMap.put(array[0], array[1]);
            }
        }
        return queryMap;
    }

    /**
     * Takes effect at the next measure pass; -1 removes the cap.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public void destroy() {
        try {
            // The view is detached from its parent and its children, such as the progress bar, are
            // removed first. Any exception there is printed and skipped, so super.destroy still
            // runs.
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.destroy();
    }
}
