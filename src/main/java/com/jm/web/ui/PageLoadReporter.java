/*
 * Reports WebView page problems and load timings to the performance pipeline as ApmBean records,
 * each sent through ProcessLauncher under a VmpReporter event. The WebView callbacks report HTTP
 * errors, network errors and arrivals at a fixed error page. The host calls
 * markPageStart/reportLoadError and markLoadStart/reportLoadFinish in pairs to time loads. Each
 * timing pair is sent at most once per instance, guarded by its own flag. currentUrl is shared
 * between page-finish events so a later error-page arrival can name the page before it.
 */
package com.jm.web.ui;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jm.performance.JMCodeQuality;
import com.jm.performance.buried.VmpReporter;
import com.obdanor.process.ProcessLauncher;
import com.obdanor.process.bean.ApmBean;
import com.obdanor.web.helper.JmWebView2;
import com.obdanor.web.helper.UrlSchemeHandler;
import com.meltatix.application.ApplicationHolder;
import com.jm.web.webview.BaseWebViewClient;

import java.util.HashMap;

/**
 * @desc:
 * 1、页面加载异常
 * 2、页面的加载耗时
 */
public class PageLoadReporter extends BaseWebViewClient {

    /**
     * Once reportLoadError sends, this flag stays true, so markPageStart stops moving
     * pageStartTime and no second timing goes out.
     */
    private boolean timingReported = false;
    private long pageStartTime;

    /**
     * startTimestamp stays 0 until markLoadStart runs. A non-zero value means the first call's
     * time and URL are kept.
     */
    private boolean loadReported = false;
    private long startTimestamp;
    private String startUrl;

    /**
     * Holds the last finished page that was not the error page. The 404 report uses it because the
     * error page's own URL says nothing about what failed.
     */
    private String currentUrl;

    private String serviceCode;

    /**
     * 404 用户透出错误的url
     */
    private static final String ERROR_PAGE_URL = "https://h5static.m.retail.example/returncode/error.html";

    public PageLoadReporter(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    private String resolveServiceCode(String currServiceCode, Uri currUrl) {
        if (!TextUtils.isEmpty(currServiceCode)) {
            return currServiceCode;
        }
        if (currUrl != null) {
            return currUrl.getHost();
        }
        return null;
    }

    @Override
    public void onReceivedHttpError(JmWebView2 view, Uri uri, int errorCode, String description) {
        try {
            String serviceCodeNew = resolveServiceCode(serviceCode, uri);
            if (TextUtils.isEmpty(serviceCodeNew)) {
                return;
            }

            // 网页加载异常，httpError = true
            ApmBean apmBean = new ApmBean();
            apmBean.setHttpError(true);
            apmBean.setServiceCode(serviceCodeNew);
            apmBean.setCode(String.valueOf(errorCode));
            apmBean.setErrorMsg(description);
            apmBean.setUrl(uri.toString());
            ProcessLauncher.create(VmpReporter.WEB_PLUGIN_CRASH, apmBean).launch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinished(JmWebView2 view, String url) {
        // 针对404页面做上报，其它正常的url做保存，用作下面的404上报
        if (ERROR_PAGE_URL.equalsIgnoreCase(url)) {
            try {
                String serviceCodeNew = resolveServiceCode(serviceCode, Uri.parse(url));
                if (TextUtils.isEmpty(serviceCodeNew)) {
                    return;
                }

                // 404页面加载 httpError = true
                ApmBean apmBean = new ApmBean();
                apmBean.setHttpError(true);
                apmBean.setServiceCode(serviceCodeNew);
                apmBean.setCode("404");
                apmBean.setErrorMsg("404");
                apmBean.setUrl(currentUrl);
                ProcessLauncher.create(VmpReporter.WEB_PLUGIN_CRASH, apmBean).launch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            currentUrl = url;
        }
    }


    @Override
    public boolean shouldOverrideUrlLoading(JmWebView2 webView, String url) {
        // 针对404页面做上报
        if (ERROR_PAGE_URL.equalsIgnoreCase(url)) {
            try {
                String serviceCodeNew = resolveServiceCode(serviceCode, Uri.parse(url));
                if (TextUtils.isEmpty(serviceCodeNew)) {
                    return false;
                }

                // 404页面加载 httpError = true
                ApmBean apmBean = new ApmBean();
                apmBean.setHttpError(true);
                apmBean.setServiceCode(serviceCodeNew);
                apmBean.setCode("404");
                apmBean.setErrorMsg("404");
                apmBean.setUrl(url);
                ProcessLauncher.create(VmpReporter.WEB_PLUGIN_CRASH, apmBean).launch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void onReceivedError(JmWebView2 view, int errorCode, CharSequence description, String failingUrl) {
        try {
            // This quality report goes out before any filtering below, so it is sent even when the
            // APM report is skipped.
            HashMap<String, String> params = new HashMap<>();
            params.put("errorCode", String.valueOf(errorCode));
            params.put("description", description.toString());
            params.put("failingUrl", failingUrl);
            JMCodeQuality.INSTANCE.reportError(ApplicationHolder.INSTANCE.getApplication(), "353", "webviewError", params);

            Uri currUrl = Uri.parse(failingUrl);

            // -10: 不支持的 scheme，仅在 UrlSchemeHandler 判定成立时继续上报
            if (errorCode == -10 && !UrlSchemeHandler.isHttpScheme(currUrl)) return;
            String serviceCodeNew = resolveServiceCode(serviceCode, currUrl);
            if (TextUtils.isEmpty(serviceCodeNew)) {
                return;
            }

            // 网页加载异常，httpError = false
            ApmBean apmBean = new ApmBean();
            // false marks a network-level failure, unlike onReceivedHttpError, which sets true.
            apmBean.setHttpError(false);
            apmBean.setServiceCode(serviceCodeNew);
            apmBean.setCode(String.valueOf(errorCode));
            apmBean.setErrorMsg(description.toString());
            apmBean.setUrl(failingUrl);
            ProcessLauncher.create(VmpReporter.WEB_PLUGIN_CRASH, apmBean).launch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the constructor's serviceCode counts here; there is no host fallback. The elapsed time
     * runs from markPageStart, e.g. a start at 1000 ms and a call at 1600 ms gives "600". A
     * negative elapsed time returns without setting the flag, so a later call can still report.
     */
    public void reportLoadError(int errorCode, String errorMsg) {
        if (!TextUtils.isEmpty(serviceCode) && !timingReported) {

            long timeElapse = SystemClock.elapsedRealtime() - pageStartTime;
            if (timeElapse < 0) {
                return;
            }

            ApmBean apmBean = new ApmBean();
            apmBean.setServiceCode(serviceCode);
            apmBean.setCode(String.valueOf(errorCode));
            apmBean.setErrorMsg(errorMsg);
            apmBean.setTimeElapse(String.valueOf(timeElapse));
            ProcessLauncher.create(VmpReporter.PLUGIN_STARTUP_AUTO_LOGIN, apmBean).launch();

            timingReported = true;
        }
    }

    /**
     * Each call restarts the clock until a report has been sent; after that, calls do nothing.
     */
    public void markPageStart() {

        if (timingReported) return;

        pageStartTime = SystemClock.elapsedRealtime();
    }



    public void markLoadStart(String url) {

        if (startTimestamp != 0) return;

        startUrl = url;

        startTimestamp = SystemClock.elapsedRealtime();
    }

    public void reportLoadFinish(boolean success) {

        if (loadReported) return;

        try {
            long timeElapse = success ? SystemClock.elapsedRealtime() - startTimestamp : -1;
            if (timeElapse < 0 && timeElapse != -1) {
                return;
            }

            String serviceCodeNew = resolveServiceCode(serviceCode, Uri.parse(startUrl));
            if (TextUtils.isEmpty(serviceCodeNew)) {
                return;
            }

            ApmBean apmBean = new ApmBean();
            apmBean.setServiceCode(serviceCodeNew);
            apmBean.setTimeElapse(String.valueOf(timeElapse));

            ProcessLauncher.create(VmpReporter.WEB_SHOW_TIME_ELAPSE, apmBean).launch();
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadReported = true;
    }
}
