/*
 * Connects a host page's web view to bridge handlers, a navigation bar and a web-view callback
 * that screens each navigation before it loads. A navigation goes first to the registered
 * listeners and then to interceptUrl. That method may close the page, pass non-http schemes to the
 * scheme dispatcher, or, when the host needs login, ask WebInterceptHelper for a result code and
 * start a cookie login that later loads the target through navigateTo. The URL lists used there
 * are read in the constructor and replaced each time the observed settings emit. loginInProgress,
 * backupLoginPending and the per-URL retry counts hold login state across these flows, and destroy
 * releases the subscriptions, the status listener and the cookie state.
 */
package com.jm.web.delegate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import app.callback2.CallbackBase;
import app.callback2.ResultListener;
import app.push.intercept.JmInterceptResult;

import com.jm.performance.JmConfig;
import com.jm.web.R;
import com.jm.web.helper.MonitorJs;
import com.jm.web.helper.OpenAppCallbackHelper;
import com.jm.web.helper.WebInterceptHelper;
import com.jm.web.helper.WebPageHost;
import com.jm.web.ui.PageLoadReporter;
import com.jm.web.webview.BaseWebViewClient;
import com.jm.web.webview.JmWebView;
import com.obdanor.ability.jingling.JLingAbility;
import com.obdanor.ability.jingling.StatusListener;
import com.obdanor.process.ProcessLauncher;
import com.obdanor.process.bean.AuthInfo;
import com.obdanor.process.cookie.newCookie.PtKeyCookieManager;
import com.obdanor.process.cookie.newCookie.ThorCookieManager;
import com.obdanor.protocol.handler.NavigationBridgeHandler;
import com.obdanor.protocol.handler.ImagePreviewHandler;
import com.obdanor.protocol.handler.PluginMenuHandler;
import com.obdanor.protocol.handler.PluginPageHandler;
import com.obdanor.protocol.handler.PreviewImageHandler;
import com.obdanor.protocol.handler.StatisticsHandler;
import com.obdanor.protocol.handler.base.BaseBridgeHandler;
import com.obdanor.protocol.handler.base.MoreMenuListener;
import com.obdanor.web.helper.FileChooserParams;
import com.obdanor.web.helper.JmWebView2;
import com.obdanor.web.helper.UrlSchemeHandler;
import com.obdanor.web.helper.WebLauncher;
import com.obdanor.web.helper.WebRequest;
import com.obdanor.web.helper.WebResponse;
import com.obdanor.web.helper.WebViewListener;
import com.meltatix.helper.PerfEventReporter;

import util.StringUtils2;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import logging.Logger2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives more-menu clicks from the bridge handlers and business status changes from
 * JLingAbility; the constructor adds the status listener and destroy removes it.
 */
public class WebDelegate implements MoreMenuListener, StatusListener {
    private JmWebView webView;
    private MonitorJs monitor;
    WebPageHost host;

    /**
     * Set only when a nav bar exists and the host needs login, otherwise null, which is why
     * goBackIfPossible checks it.
     */
    protected View backButton;

    protected View closeButton;

    /**
     * Always assigned in registerHandlers, so handleBack calls it without a null check.
     */
    protected PluginMenuHandler moreHandler;
    /**
     * Null when the host has no nav bar, because registerHandlers creates it only in that case.
     */
    protected NavigationBridgeHandler orientationHandler;

    /**
     * Set on the result-code 3 path and passed into each later WebInterceptHelper.shouldIntercept
     * call.
     */
    private boolean backupLoginPending;
    /**
     * Failure count per target URL: LoginCallback adds one on failure and resets it to 0 on
     * success, and tryLogin stops once a URL reaches 3.
     */
    private Map<String, Integer> tryTimes = new HashMap<>(); // for login try times
    /**
     * Together with minRetryInterval, this throttles the code 2 and 5 login path; an intercept 150
     * ms after the last retry is swallowed, because 150 is not greater than 200.
     */
    private Long lastRetryTime = 0l;
    private Long minRetryInterval = 200l;
    private String launchUrl;
    private PageLoadReporter uiController;
    private List<WebViewListener> listeners;

    /**
     * Comma-split entries, or null when the source string is empty; each is passed straight to
     * WebInterceptHelper.
     */
    private List<String> whiteList;
    private List<String> blackList;

    /**
     * thor登录url白名单
     */
    private List<String> thorList;

    /**
     * Lets only one ThorCookieManager.getAuthInfoAsync request run at a time, in both tryLogin and
     * interceptSpecialUrl; the result callbacks clear it, as does the path where the request
     * Single is null.
     */
    private boolean loginInProgress;
    /**
     * Used as the transID of every reportNodeTime event, so all timeline nodes from one delegate
     * share the same id.
     */
    private final Long startTime = System.currentTimeMillis();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * webView and host must be assigned before the init calls, because the handlers, nav bar click
     * listener and web-view callback all use them.
     */
    @SuppressLint("CheckResult")
    public WebDelegate(@NonNull WebPageHost pageHost, String url) {
        launchUrl = url;
        uiController = new PageLoadReporter(url);
        host = pageHost;
        monitor = new MonitorJs(host);

        webView = pageHost.getWebView();
        initNavBar();
        registerHandlers();
        initWebViewListener();
        initSoftInputMode();

        // The initial lists come from static values; the subscriptions below replace them whenever
        // the observed settings emit.
        String urlWhiteListStr = WebLauncher.LOGIN_URL_WHITELIST;
        if (!TextUtils.isEmpty(urlWhiteListStr)) {
            whiteList = Arrays.asList(urlWhiteListStr.split(","));
        }

        String urlBackupListStr = WebLauncher.cookieForbiddenList;
        if (!TextUtils.isEmpty(urlBackupListStr)) {
            blackList = Arrays.asList(urlBackupListStr.split(","));
        }

        String thorListStr = PtKeyCookieManager.INSTANCE.getLoginUrls();
        if (!TextUtils.isEmpty(thorListStr)) {
            thorList = Arrays.asList(thorListStr.split(","));
        }

        // Each subscription goes into disposables so destroy can end it; the setters run on the
        // thread that emits, with subscription scheduled on the io scheduler.
        disposables.add(ProcessLauncher.observeLoginUrlWhiteList().subscribeOn(Schedulers.io()).subscribe(this::setWhiteList));
        disposables.add(ProcessLauncher.observeThorLoginUrls().subscribeOn(Schedulers.io()).subscribe(this::setThorList));
        disposables.add(ProcessLauncher.observeCookieForbiddenList().subscribeOn(Schedulers.io()).subscribe(this::setBlackList));
        JLingAbility.addListener(this);
    }

    /**
     * An empty value clears the list to null; for example "a,b" becomes the fixed-size list [a,
     * b].
     */
    private void setWhiteList(String value) throws Exception {
        if (TextUtils.isEmpty(value)) {
            whiteList = null;
        } else {
            whiteList = Arrays.asList(value.split(","));
        }
    }

    /**
     * Same rule as setWhiteList, applied to the list WebInterceptHelper receives as thorList.
     */
    private void setThorList(String value) throws Exception {
        if (TextUtils.isEmpty(value)) {
            thorList = null;
        } else {
            thorList = Arrays.asList(value.split(","));
        }
    }

    /**
     * Same rule as setWhiteList, applied to the list WebInterceptHelper receives as blackList.
     */
    private void setBlackList(String value) throws Exception {
        if (TextUtils.isEmpty(value)) {
            blackList = null;
        } else {
            blackList = Arrays.asList(value.split(","));
        }
    }

    /**
     * Reloads when url matches the current page and loads it otherwise; it calls the web view
     * directly, without this class's interceptUrl check, and does nothing for an empty url or a
     * null web view.
     */
    private void navigateTo(String url) {
        if (!TextUtils.isEmpty(url) && webView != null) {
            if (url.equals(webView.getUrl())) {
                webView.reload();
            } else {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * When config ability/imageViewer is true (default false) and the API level is O or higher,
     * ImagePreviewHandler is added; in every other case PreviewImageHandler is added.
     */
    private void registerHandlers() {
        addHandler(new PluginPageHandler(webView, host, launchUrl));
        if (hasNavBar()) {
            orientationHandler = addHandler(new
                    NavigationBridgeHandler(webView, host, this));
        }
        moreHandler = addHandler(new PluginMenuHandler(
                webView, host,
                launchUrl));
        boolean openImagePreview = JmConfig.INSTANCE.getBoolean("ability", "imageViewer",
                false);
        if (openImagePreview) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                addHandler(new PreviewImageHandler(webView));
            } else {
                addHandler(new ImagePreviewHandler(webView));
            }
        } else {
            addHandler(new PreviewImageHandler(webView));
        }

        addHandler(new StatisticsHandler(webView));
    }

    /**
     * Returns true when the URL is consumed. The checks run in order: empty URL, close-page
     * scheme, a non-http scheme while the current page is an answer host, the scheme dispatcher,
     * and last the login rules for http URLs. Any exception from the login rules is printed and
     * the method returns false.
     */
    private boolean interceptUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }

        if (UrlSchemeHandler.isClosePage(url)) {
            host.getMyActivity().finish();
            return true;
        }
        Uri uri = Uri.parse(url);
        boolean isHttpScheme = UrlSchemeHandler.isHttpScheme(uri);
        //当前页面命中isAnswerHost时，拦截非http跳转
        if (!isHttpScheme) {
            // Reads the URL of the page currently shown, not the one being requested.
            if (UrlSchemeHandler.isAnswerHost(host.getWebView().getUrl())) {
                return true;
            }
        }

        // The callback sends the open-app result back into the page, and passes null instead of a
        // web view when host is null.
        boolean isHandled = UrlSchemeHandler.dispatchUri(host.getMyActivity(), uri, url,
                new UrlSchemeHandler.ResultCallback() {
                    @Override
                    public void onResult(int result) {
                        com.jm.web.helper.WebPageHost webHost = host;
                        OpenAppCallbackHelper.sendOpenAppResult(webHost == null ? null : webHost.getWebView(), result);
                    }
                });
        if (isHandled) {
            return true;
        }

        if (isHttpScheme) {
            try {
                // The login rules apply only to hosts that need login; other http URLs fall
                // through to false.
                if (host.needLogin()) {
                    JmInterceptResult interceptResult = WebInterceptHelper.shouldIntercept(url, uri,
                            whiteList, backupLoginPending, blackList, host.getPin(), thorList);
                    Logger2.logDebug("CookieManagerImpl", "interceptResult = " + interceptResult);
                    // Codes 2 and 5 share the throttled tryLogin path, 3 starts the thor
                    // compensation login, 4 starts a PTKey login that reloads through loadUrl, and
                    // any other code goes to interceptSpecialUrl.
                    switch (interceptResult.code) {
                        case 5:
                        case 2:
                            if (System.currentTimeMillis() - lastRetryTime > minRetryInterval) {
                                lastRetryTime = System.currentTimeMillis();
                                Logger2.logDebug("CookieManagerImpl", "tryLogin");
                                // The target URL is trimmed, and this returns whatever tryLogin
                                // returns, which is false once the retry limit is reached, so the
                                // web view then loads the URL itself.
                                return tryLogin(false, interceptResult.targetUrl.trim(), interceptResult.isPTKey);
                            } else {
                                Logger2.logDebug("CookieManagerImpl", "tryLogin eat:" + interceptResult.targetUrl);
                            }
                            return true;
                        case 3:
                            backupLoginPending = true;
                            // With no target URL from the helper, the requested URL is used.
                            if (TextUtils.isEmpty(interceptResult.targetUrl)) {
                                interceptResult.targetUrl = url;
                            }

                            // On failure the requested URL loads; on success the URL the listener
                            // receives as its second argument loads.
                            PtKeyCookieManager.INSTANCE.getPtKeyAndOpen(host.getPin(), interceptResult.targetUrl, "补偿登陆(thor)",
                                    new ResultListener() {
                                        @Override
                                        public void onFail(int errorCode, @Nullable String errorMsg) {
                                            navigateTo(url);
                                        }

                                        @Override
                                        public void onSuccess(@Nullable String pin, @Nullable String s1) {
                                            navigateTo(s1);
                                        }
                                    });
                            return true;
                        case 4:
                            // The target URL is not trimmed here, and LoginCallback will use
                            // loadUrl, so the reload runs through interceptUrl again.
                            return tryLogin(true, interceptResult.targetUrl, true);
                        default:
                            return interceptSpecialUrl(url);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Starts a login for targetUrl unless it has already failed 3 times, and returns true while
     * the login is in flight. The PTKey path uses the cookie manager with a LoginCallback, and the
     * thor path requests auth info and loads the URL it returns.
     */
    @SuppressLint("CheckResult")
    private boolean tryLogin(boolean vertical, String targetUrl, boolean isPTKey) {
        int tryCount = 0;
        Integer tryTimesTemp = tryTimes.get(targetUrl);
        if (null != tryTimesTemp) {
            tryCount = tryTimesTemp;
        }
        // For example, a URL that failed twice has a count of 2 and is tried again, while after a
        // third failure it has 3 and this returns false.
        if (tryCount < 3) { // 默认3次
            uiController.markPageStart();
            Logger2.logDebug("ThorCookieManager", "tryLogin pin:" + host.getPin() + " tryTimes:" + tryCount);
            // The PTKey path has no loginInProgress guard; vertical decides whether LoginCallback
            // reloads through loadUrl or navigateTo.
            if (isPTKey) {
                reportNodeTime("authloginStart", targetUrl);
                String traceLabel = vertical ? "垂直域打通" : "补偿登陆(ptKey)";
                PtKeyCookieManager.INSTANCE.getCookies(host.getPin(), new LoginCallback(vertical, targetUrl),
                        true, targetUrl, traceLabel);
            } else {
                // A thor login already running makes this call consume the URL without starting
                // another.
                if (loginInProgress) {
                    return true;
                }
                loginInProgress = true;
                String url = targetUrl;
                String strURLEncode = url;
                try {
                    // The whole target URL is encoded as one value, so for example "a?b=1" becomes
                    // "a%3Fb%3D1".
                    strURLEncode = URLEncoder.encode(url, "utf-8");
                } catch (UnsupportedEncodingException exception) {
                    Logger2.logDebug("PTKeyCookieManager", "UnsupportedEncodingException " + url);
                }
                if (TextUtils.isEmpty(strURLEncode)) {
                    strURLEncode = url;
                }
                // With no request Single, the target loads directly, the flag is cleared and the
                // failure is tracked.
                Single<AuthInfo> single = ThorCookieManager.INSTANCE.getAuthInfoAsync(host.getPin(), strURLEncode);
                if (single != null) {
                    PtKeyCookieManager.INSTANCE.trackCookieLogin(false, "",
                            "requestPassportLogin",
                            "", targetUrl, "");
                    // The login request runs with no scheduler set here, and onTryLoginSuccess or
                    // onTryLoginFailure clears loginInProgress when it ends.
                    single.subscribe(
                            result -> onTryLoginSuccess(targetUrl, result),
                            throwable -> onTryLoginFailure(targetUrl, throwable)
                    );
                } else {
                    navigateTo(targetUrl);
                    loginInProgress = false;
                    PtKeyCookieManager.INSTANCE.trackCookieLogin(false, "failed",
                            "requestFenleVo",
                            targetUrl, "", "");
                }
            }
            return true;
        } else {
            return false;
        }

    }

    // 文档链接添加参数
    private String appendJoyspaceParams(String tmpUrl) {
        if (tmpUrl.isEmpty()) {
            return tmpUrl;
        }
        if (tmpUrl.startsWith("https://docs.corp.example") || tmpUrl.startsWith("http://docs.corp.example")) {
            Uri.Builder builder = Uri.parse(tmpUrl).buildUpon();
            //是否包含tokenType
            if (!tmpUrl.contains("tokenType=web")) {
                builder.appendQueryParameter("tokenType", "web");
            }
            //是否包含hideHeader
            if (!tmpUrl.contains("hideHeader=true")) {
                builder.appendQueryParameter("hideHeader", "true");
            }
            //是否包含noSider
            if (!tmpUrl.contains("noSider=true")) {
                builder.appendQueryParameter("noSider", "true");
            }
            tmpUrl = builder.toString();
        }
        return tmpUrl;
    }

    /**
     * Handles two URL families: passport login pages, which either start a thor login or are
     * rewritten to the pin API, and docs pages, which get extra query parameters. It returns true
     * only when it has loaded a replacement URL.
     */
    private boolean interceptSpecialUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.startsWith("https://sso.corp.example/passport/?ReturnUrl=")) {
            // When the domain's cookie already holds a thor= entry, no login starts and control
            // reaches the rewrite below.
            if (PtKeyCookieManager.INSTANCE.getCookieManager().getCookie("jd.com") != null && PtKeyCookieManager.INSTANCE.getCookieManager().getCookie("jd.com").contains("thor=")) {
            } else {
                if (loginInProgress) {
                    return true;
                }
                loginInProgress = true;
                String url0 = url;
                String strURLEncode = url0;
                try {
                    // Only the ReturnUrl query value is encoded and sent, not the whole passport
                    // URL.
                    strURLEncode = URLEncoder.encode(Uri.parse(url0).getQueryParameter("ReturnUrl"), "utf-8");
                } catch (UnsupportedEncodingException exception) {
                    Logger2.logDebug("PTKeyCookieManager", "UnsupportedEncodingException " + url0);
                }
                if (TextUtils.isEmpty(strURLEncode)) {
                    strURLEncode = url0;
                }
                Single<AuthInfo> single = ThorCookieManager.INSTANCE.getAuthInfoAsync(host.getPin(), strURLEncode);
                if (single != null) {
                    PtKeyCookieManager.INSTANCE.trackCookieLogin(false, "",
                            "requestPassportLogin",
                            "", url, "");
                    single.subscribe(
                            result -> onRetryLoginSuccess(url, result),
                            throwable -> onRetryLoginFailure(url, throwable)
                    );
                    // Returns false so the passport page still loads while the auth request runs.
                    return false;
                } else {
                    navigateTo(url);
                    loginInProgress = false;
                    return false;
                }
            }
        }
        // Reached only when the thor cookie is present, because the block above returns on every
        // other path.
        if (url.startsWith("https://sso.corp.example/passport/?ReturnUrl=")) {
            try {
                // Rewrites to the pin API with the encoded ReturnUrl, client id and language; a
                // missing ReturnUrl throws inside the try, and the method then ends with false.
                navigateTo("https://sso.corp.example/passport/api/pin?ReturnUrl=" + URLEncoder.encode(Uri.parse(url).getQueryParameter("ReturnUrl"), "utf-8") + "&clientId=YOUR_CLIENT_ID&lang=zh_CN");
                return true;
            } catch (Exception ex) {

            }
        } else if (url.startsWith("https://docs.corp.example") || url.startsWith("http://docs.corp.example")) {
            String targetUrl = appendJoyspaceParams(url);
            if (url.equals(targetUrl)) {
                return false;
            } else {
                navigateTo(targetUrl);
                return true;
            }
        }
        return false;
    }

    private boolean hasNavBar() {
        return host.getNavBar() != null;
    }

    /**
     * Hosts that need login get close and back buttons, with the close button's initial state
     * taken from a business status of 1; other hosts get a text back button. onStatusChanged keeps
     * that state current later.
     */
    private void initNavBar() {
        if (hasNavBar()) {
            boolean isFront = host.needLogin();
            boolean isForeground = JLingAbility.getBusinessStatus() == 1;
            if (isFront) {
                closeButton = host.getNavBar().addCloseButton(true,
                        isForeground, R.id.nav_btn_close, R.drawable.nav_shape_close_button, 15, 0);

                backButton = host.getNavBar().addBackButton(true, R.id.nav_btn_back, R.drawable.nav_arrow_back_straight,
                        0, 15);
            } else {
                host.getNavBar().addTextButton(R.id.nav_btn_back, host.getActivity().getString(R.string.navigation_back), 0);
            }

            if (!TextUtils.isEmpty(host.getTitleName())) {
                host.getNavBar().setTitle(host.getTitleName());

            }
            // 点击标题栏回到顶部
            host.getNavBar().getTitleView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.backToTop();
                }
            });
        }
    }

    /**
     * Keeps the keyboard hidden on entry and resizes the window when it opens.
     */
    private void initSoftInputMode() {
        host.getMyActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Each callback forwards to the listeners added through addListener, in the order they were
     * added. Some callbacks also report to the load reporter or the network monitor first.
     */
    private void initWebViewListener() {
        webView.setWebViewListener(new BaseWebViewClient() {
            @Override
            public void onReceivedTitle(JmWebView2 view, String title) {
                uiController.onReceivedTitle(view, title);
            }

            @Override
            public boolean shouldOverrideUrl(JmWebView2 view, String url) {
                // The first listener that returns true wins, before interceptUrl and before the
                // payment Referer rule are consulted.
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        if (listener.shouldOverrideUrl(view, url)) {
                            return true;
                        }
                    }
                }
                if (interceptUrl(url)) {
                    return true;
                }
                // Config webview/addPayReferer defaults to true; while the current page is on the
                // payment host, each navigation is reloaded with a Referer header and consumed.
                boolean openPayRefer = JmConfig.INSTANCE.getBoolean("webview", "addPayReferer",
                        true);
                String currentUrl = view.getUrl();
                if (openPayRefer && currentUrl != null && currentUrl.startsWith("https://payment.corp.example")) {
                    Map<String, String> header = new HashMap<>();
                    header.put("Referer", "https://payment.corp.example");
                    view.loadUrl(url, header);
                    return true;
                }
                return false;
            }

            @Override
            public void onLoadUrl(String url) {
            }

            @Override
            public void onPageFinished(JmWebView2 view, String url) {
                // The finished URL is what updateTitle receives as pageTitle.
                if (StringUtils2.isInvalid(url)) {
                    return;
                }
                updateTitle(url);
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        listener.onPageFinished(view, url);
                    }
                }
            }

            @Override
            public void onPageCommitVisible(JmWebView2 view, String url) {
                // Load finish is reported both here and at progress 100.
                uiController.reportLoadFinish(true);
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        listener.onPageCommitVisible(view, url);
                    }
                }
            }


            @Override
            public WebResponse interceptRequest(JmWebView2 view, String url) {
                // The first non-null response from a non-null listener is returned; otherwise the
                // base client decides.
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        if (listener == null) {
                            continue;
                        }
                        WebResponse response = listener.interceptRequest(view, url);
                        if (response != null) {
                            return response;
                        }
                    }
                }
                return super.interceptRequest(view, url);
            }

            @Override
            public void onProgressChanged(JmWebView2 view, int newProgress) {
                // The monitor script is injected on every progress change, not only at completion.
                monitor.injectNetwork(host, newProgress);
                if (newProgress == 100) {
                    uiController.reportLoadFinish(true);
                }
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        listener.onProgressChanged(view, newProgress);
                    }
                }
            }

            // Every listener receives the same callback, and the method returns true in all cases.
            @Override
            public boolean onShowFileChooser(JmWebView2 webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        listener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(JmWebView2 view, int errorCode, CharSequence description, String failingUrl) {

                uiController.onReceivedError(view, errorCode, description, failingUrl);
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        listener.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }
            }

            @Override
            public WebResponse shouldInterceptRequest(JmWebView2 view, WebRequest request, Bundle call) {
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        if (listener == null) {
                            continue;
                        }
                        WebResponse response = listener.shouldInterceptRequest(view, request, call);
                        if (response != null) {
                            return response;
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request, call);
            }

            @Override
            public void onMainFrameError(JmWebView2 view, Uri uri, int errorCode, String
                    description) {

                uiController.onMainFrameError(view,
                        uri, errorCode, description);
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        listener.onMainFrameError(view, uri, errorCode, description);
                    }
                }
            }

            @Override
            public void onPageStarted(JmWebView2 view, String log) {
                // The second argument is logged under a console-log label and then forwarded
                // unchanged.
                Logger2.logDebug("JmWebDelegate onConsoleLog log = " + log);
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        listener.onPageStarted(view, log);
                    }
                }
            }
        });
    }

    /**
     * Loads the returned URL only when it is non-empty; loginInProgress is cleared in every case
     * so later thor logins can start.
     */
    private void onTryLoginSuccess(String targetUrl, AuthInfo result) throws Exception {
        if (result != null && !TextUtils.isEmpty(result.getUrl())) {
            navigateTo(result.getUrl());
            Logger2.logDebug("ThorCookieManager", "tryLogin pin:" + host.getPin() + " ThorCookieManager load url:" + result.getUrl());
            PtKeyCookieManager.INSTANCE.trackCookieLogin(false, "success",
                    "requestPassportLogin",
                    targetUrl, "", "");
        }
        loginInProgress = false;
    }

    /**
     * Falls back to loading the original target, so the page still opens without login.
     */
    private void onTryLoginFailure(String targetUrl, Throwable throwable) throws Exception {
        navigateTo(targetUrl);
        loginInProgress = false;
        PtKeyCookieManager.INSTANCE.trackCookieLogin(false, "failed",
                "requestFenleVo",
                targetUrl, "", "");
    }

    /**
     * Tracks success even when no URL came back, in which case nothing is loaded.
     */
    private void onRetryLoginSuccess(String targetUrl, AuthInfo result) throws Exception {
        if (result != null && !TextUtils.isEmpty(result.getUrl())) {
            navigateTo(result.getUrl());
            Logger2.logDebug("webdelegate", "tryLogin pin:" + host.getPin() + " ThorCookieManager load url:" + result.getUrl());
        }
        loginInProgress = false;
        PtKeyCookieManager.INSTANCE.trackCookieLogin(false, "success",
                "requestPassportLogin",
                targetUrl, "", "");
    }

    /**
     * Same fallback as onTryLoginFailure, used for logins started from a passport URL.
     */
    private void onRetryLoginFailure(String targetUrl, Throwable throwable) throws Exception {
        Logger2.logDebug("webdelegate", "tryLogin pin: throwable");
        navigateTo(targetUrl);
        loginInProgress = false;
        PtKeyCookieManager.INSTANCE.trackCookieLogin(false, "failed",
                "requestFenleVo",
                targetUrl, "", "");
    }

    /** The page's address is now url (a new intent to the same screen); it is loaded by loadUrl. */
    public void updateUrl(String url) {
        // The handlers created in registerHandlers received the earlier String, so reassigning
        // this field does not change what they hold.
        launchUrl = url;
    }

    /**
     * Load timing starts before the empty check, so an empty url still marks a start. Unlike
     * navigateTo, this runs interceptUrl before loading.
     */
    public void loadUrl(String url) {
        uiController.markLoadStart(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (interceptUrl(url)) {
            return;
        }
        webView.loadUrl(url);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        webView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A showing picker closes first, then the navigation handler gets the back press, and only
     * then does the web view go back.
     */
    public boolean handleBack() {
        if (moreHandler.dismissPickerIfShowing()) return true;
        if (orientationHandler != null && orientationHandler.handleBackPressed()) return true;
        return goBackIfPossible();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (orientationHandler != null) {
            orientationHandler.onConfigurationChanged(newConfig);
        }
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    /**
     * Returns the registered handler with its own type, so callers can keep a typed reference.
     */
    public <T extends BaseBridgeHandler> T addHandler(T handler) {
        return webView.registerHandler(handler);
    }

    /**
     * Every event is tagged with this delegate's startTime as transID, and reporting errors are
     * ignored.
     */
    public void reportNodeTime(String node, String url) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("url", url);
            map.put("transID", String.valueOf(startTime));
            map.put("nodeID", node);
            map.put("timestamp", String.valueOf(System.currentTimeMillis()));
            PerfEventReporter.INSTANCE.reportBizEventExtra("H5loadingTimeLine", map);
        } catch (Exception ignored) {

        }
    }

    /**
     * An empty title or missing nav bar still reports the receiveTitle node. With no launch URL,
     * or once back history exists, the page title is shown; on the first page the host's title
     * name is preferred when it is set.
     */
    public void updateTitle(String pageTitle) {
        reportNodeTime("receiveTitle", webView.getUrl());
        if (TextUtils.isEmpty(pageTitle)) {
            return;
        }
        if (!hasNavBar()) {
            return;
        }
        if (TextUtils.isEmpty(launchUrl)) {
            host.getNavBar().setTitle(pageTitle);
            return;
        }
        if (webView.canGoBack()) {
            host.getNavBar().setTitle(pageTitle);
            return;
        }
        String tempTitle = host.getTitleName();
        if (!TextUtils.isEmpty(tempTitle)) {
            host.getNavBar().setTitle(tempTitle);
        } else {
            host.getNavBar().setTitle(pageTitle);
        }
    }

    /**
     * Returns false when there is no back history, so the caller can close the page instead.
     */
    public boolean goBackIfPossible() {
        if (webView == null || !webView.canGoBack()) {
            return false;
        }
        if (hasNavBar() && backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }
        webView.goBack();
        return true;
    }

    @Override
    public void onStatusChanged(int status) {
        if (hasNavBar()) {
            host.getNavBar().setForegroundStatus(status == 1);
        }
    }

    @Override
    public void onClickMore() {
        if (moreHandler != null) {
            moreHandler.showOperationPanel();
        }
        host.onClickMore();
    }

    /**
     * The list is created on first use as a CopyOnWriteArrayList, so the callbacks can iterate
     * while listeners are added; the same listener can be added twice.
     */
    public void addListener(WebViewListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Webview渲染h5
     */
    public void loadRaw(String content) {
        webView.loadContent(content, null);
    }

    /**
     * Runs after the web view is destroyed: ends the subscriptions, resets the thor cookie, clears
     * retry counts and reports an unfinished load. It then detaches from JLingAbility and reports
     * the destroy node with an empty URL.
     */
    public void destroy() {
        webView.destroy();
        Logger2.logDebug("PTKeyCookieManager", "web delegate destory");
        disposables.dispose();
        PtKeyCookieManager.INSTANCE.resetThorCookie();
        tryTimes.clear();

        uiController.reportLoadFinish(false);
        JLingAbility.removeListener(this);
        reportNodeTime("webviewDestory", "");
    }

    /**
     * useLoadUrl picks loadUrl, which runs interception again, over navigateTo when the login
     * ends.
     */
    private class LoginCallback extends CallbackBase {
        boolean useLoadUrl;
        String targetUrl;

        private LoginCallback(boolean useLoadUrl, String targetUrl) {
            this.useLoadUrl = useLoadUrl;
            this.targetUrl = targetUrl;
        }

        @Override
        public boolean isAvailable() {
            return true;
        }

        @Nullable
        @Override
        public Lifecycle getLifecycle2() {
            return host.getMyActivity().getLifecycle();
        }

        @Override
        public void onSuccess3(@Nullable String result, @Nullable String extra) {
            // Success resets the URL's failure count, so tryLogin allows 3 fresh attempts later.
            tryTimes.put(targetUrl, 0);
            Logger2.logDebug("ThorCookieManager", "tryLogin.targetUrl= " + targetUrl);
            reportNodeTime("authloginEnd", targetUrl);
            if (useLoadUrl) {
                loadUrl(targetUrl);
            } else {
                navigateTo(targetUrl);
            }
            if (uiController != null)
                uiController.reportLoadError(1, "");
        }

        @Override
        public void onFailure(int errorCode, @Nullable String errorMsg) {
            // A first failure stores 1, and a stored 2 becomes 3, which makes tryLogin refuse
            // further attempts.
            Integer tryTimesTemp = tryTimes.get(targetUrl);
            int count = null == tryTimesTemp ? 1 : tryTimesTemp + 1;
            tryTimes.put(targetUrl, count);
            Logger2.logDebug("ThorCookieManager", "throwable = " + errorMsg + " tryTimes:" + tryTimes.get(targetUrl));
            navigateTo(targetUrl);
            if (uiController != null)
                uiController.reportLoadError(0, errorMsg);
        }

        /**
         * Any LoginCallback compares equal to any other LoginCallback, whatever its fields hold.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof LoginCallback) {
                return true;
            }
            return false;
        }
    }

}
