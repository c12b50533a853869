/*
 * Decides which captured network and WebView transactions are reported, and routes them to the
 * network or WebView strategy. A URL is filtered first by emptiness, a keyword, and a host and
 * path block list, then by the referer rules of the image or network context; images that pass are
 * parked in the large-image map instead of being sent. WebView errors update the current page
 * record shared through ShooterWebviewInstrumentation.currentPageData. An error on the main page
 * refreshes or replaces that record and reports it at once, while sub-resource errors are queued
 * on it and go out with the page or, after the page is sent, one at a time. The isPageReported
 * flag stops the page record from being sent twice through these methods.
 */
package com.jd.sentry.performance.network;

import android.net.Uri;
import android.text.TextUtils;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.network.instrumentation.WebViewTransactionData;
import com.jd.sentry.performance.network.instrumentation.img.LargeImageManager;
import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebviewInstrumentation;
import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.transaction.TransactionData;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActionDataReporter {

    /**
     * A URL is filtered when its parsed host equals one of these entries exactly; subdomains or
     * hosts with a port in a different form do not match.
     */
    private static final List hosts = Arrays.asList(new String[]{
            "collector-a.example",
            "collector-b.example",
            "collector-c.example",
            "collector-d.example",
            "collector-e.example",
            "collector-f.example"
    });

    /**
     * These entries are compared with the Uri path only, so a query string does not stop a match.
     */
    private static final List paths = Arrays.asList(new String[]{
            "/app_monitor/v3/getRule",
            "/app_monitor/v2/getRule",
            "/exception_monitor/report"
    });

    /**
     * A transaction is reportable only when its URL passes the full filter and its error message
     * is not the cancelled-call IOException text. data must be non-null.
     */
    private static boolean canReportException(TransactionData data) {
        boolean filterUrl = filterReportUrl(data.getUrl(), data.getReferer(), data.isImage());
        boolean filterError = !TextUtils.isEmpty(data.getErrorMessage()) && data.getErrorMessage().contains("java.io.IOException : Canceled");
        return !filterUrl && !filterError;
    }

    /**
     * This lighter overload applies only the empty and keyword checks; it uses no host, path or
     * referer rules. A true result means the URL is dropped.
     */
    public static boolean filterReportUrl(String url) {
        if (TextUtils.isEmpty(url)) {// 无URL直接filter
            return true;
        }
        if (url.contains("shooter")) {
            return true;
        }

        return false;
    }

    /**
     * A true result means drop. Any case not explicitly allowed by the context rules below ends in
     * true.
     */
    public static boolean filterReportUrl(String url, String referer, boolean isImage) {
        if (TextUtils.isEmpty(url)) {// 无URL直接filter
            return true;
        }

        if (url.contains("shooter")) {
            return true;
        }

        // Errors while parsing the URL are swallowed, and the URL then falls through to the
        // referer rules.
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String path = uri.getPath();
            Log.d("skip url check host =  " + host + " ,path = " + path);
            // A URL with no host, such as a bare relative path, is dropped.
            if (TextUtils.isEmpty(host)) {
                return true;
            }
            // 如果有黑名单
            if (hosts.contains(host)) {
                return true;
            }

            // 如果有黑名单
            if (paths.contains(path)) {
                return true;
            }
        } catch (Exception e) {
        }

        try {
            // For images the context's isAllowed result is returned as the filter decision as it
            // stands. If that call throws, control falls through to the final return true.
            if (isImage) {
                try {
                    // 判断网络参数是否符合规则
                    return Sentry.getSentryConfig().getImageContext().isAllowed(referer);
                } catch (Exception e) {
                }
            } else {
                List<String> urlList = Sentry.getSentryConfig().getNetWorkContext().getUrlList();
                // When the network context has a URL list, the decision is the negation of
                // isListed, so a referer on the list lets the transaction through. Without a list,
                // isAllowed decides, as for images.
                if (urlList != null && !urlList.isEmpty()) {
                    return !Sentry.getSentryConfig().getNetWorkContext().isListed(referer);
                } else {
                    return Sentry.getSentryConfig().getNetWorkContext().isAllowed(referer);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return true;
    }

    private static boolean isSkipUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            int index = url.indexOf("://");
            if (index != -1) {// 有协议结构
                String httpScheme = url.substring(0, index);
                if (!httpScheme.startsWith("http")) {
                    Log.d("not http/https request, skip~");
                    return true;// 当前请求URL不是http/https协议，跳过WEBVIEW监控
                }
            }
        } catch (Exception e) {
            Log.e("", e);
        }
        return false;
    }

    /**
     * Images that pass the filter are not sent here; they are stored by URL, so a later image with
     * the same URL replaces the earlier entry.
     */
    public static void report(TransactionData data) {
        if (data != null && !filterReportUrl(data.getUrl(), data.getReferer(), data.isImage())) {
            if (data.isImage()) {
                LargeImageManager.IMAGE_REQUEST_INFO_MAP.put(data.getUrl(), data);
            } else {
                Sentry.getSentryConfig().getNetworkStrategy().sendData(data.getData());
            }
        } else {
            Log.d((data != null ? "skip url " + data.getUrl() : "null TransactionData"));//获取不到数据或者被过滤掉的URL，直接扔掉
        }
    }

    /**
     * Unlike report, this sends images through the network strategy too and never touches the
     * large-image map.
     */
    public static void reportException(TransactionData data) {
        if (data != null && canReportException(data)) {
            Sentry.getSentryConfig().getNetworkStrategy().sendData(data.getData());
        }
    }

    /**
     * 上报WEBVIEW错误
     *
     * @param mainUrl      页面URL
     * @param subUrl       检测到错误的URL
     * @param errorCode    错误http状态码
     * @param errorMessage 错误信息
     */
    public static void updateErrorMessage(String mainUrl, String subUrl, int errorCode, String errorMessage) {
        // Errors are tied to a page record by URL, so without a page URL nothing can be matched.
        if (TextUtils.isEmpty(mainUrl)) {
            Log.d("error: page url is empty.");
            return;
        }

        if (isSkipUrl(subUrl)) {
            return;
        }

        // This is shared static state: the record may be replaced below, and
        // webviewDataReport(String) reads it later.
        WebViewTransactionData currentPageInfo = ShooterWebviewInstrumentation.currentPageData;

        // 如果URL相同，修正URL
        if (currentPageInfo != null && TextUtils.equals(currentPageInfo.getPageUrl(), subUrl)) {
            if (!TextUtils.equals(currentPageInfo.getPageUrl(), mainUrl)) {
                Log.e("page URL is not correct, fix to : " + subUrl);
            }
            mainUrl = subUrl;
        }

        // 如果没有子资源，主资源报错
        if (TextUtils.isEmpty(subUrl) || TextUtils.equals(mainUrl, subUrl)) {
            if (currentPageInfo == null || !TextUtils.equals(currentPageInfo.getPageUrl(), mainUrl)) {
                currentPageInfo = new WebViewTransactionData(mainUrl);
                ShooterWebviewInstrumentation.currentPageData = currentPageInfo;
                Log.d("create webViewTransactionData to match page :" + mainUrl);
            }

            currentPageInfo.setStatusCode(errorCode);
            currentPageInfo.setErrorCode(errorCode);
            currentPageInfo.errorMsg = errorMessage;

            // If this record was already reported, the call below returns without sending, so only
            // the fields updated above change.
            webviewDataReport(currentPageInfo);
            return;
        }

        // 子资源报错
        if (currentPageInfo != null && TextUtils.equals(currentPageInfo.getPageUrl(), mainUrl)) {
            WebViewTransactionData.SubUrlEntry subData = currentPageInfo.addSubUrlError(subUrl, errorCode, errorMessage);
            if (currentPageInfo.isPageReported) {// 如果该页面已经上报了，直接上报这条子资源错误
                webviewDataReport(subData);
            }
        } else {
            Log.d("error:no webViewTransactionData or current page url is not :" + mainUrl);
        }
    }

    /**
     * 上传子资源错误
     */
    public static void webviewDataReport(WebViewTransactionData.SubUrlEntry subData) {
        if (subData == null) {
            return;
        }
        Sentry.getSentryConfig().getWebviewStrategy().sendData(subData.toJson());
    }

    /**
     * 上报PAGE数据，附带上报页面关联的子URL错误
     */
    public static void webviewDataReport(WebViewTransactionData data) {
        // A page record is sent at most once; later calls only log.
        if (data == null || data.isPageReported) {
            Log.d("no data or is reported. data:" + data);
            return;
        }
        Object reportData;
        String logTag;
        // subUrlEntries stays null until the first sub error is added, so in that case the page
        // JSON is sent alone.
        if (data.subUrlEntries == null) {
            reportData = data.data2JSON();
            logTag = "webview report data2 : " + reportData;
        } else {
            Log.d(data.subUrlEntries.size() + " sub URL error");
            // 子资源有错误
            List<JSONObject> jsonObjectList = new ArrayList<>();
            for (WebViewTransactionData.SubUrlEntry subData : data.subUrlEntries) {
                jsonObjectList.add(subData.toJson());
            }
            data.subUrlEntries.clear();
            jsonObjectList.add(data.data2JSON());
            reportData = jsonObjectList;
            logTag = "webview report data3 : " + data.data2JSON();

        }

        Log.d("ActionDataReporter", logTag);
        Sentry.getSentryConfig().getWebviewStrategy().sendData(reportData);
        // The flag is set only after sendData returns, so if the strategy throws, the record stays
        // unreported.
        data.isPageReported = true;

    }

    /**
     * Sends the shared current page record only when url names that same page and the record has
     * not been reported yet.
     */
    public static void webviewDataReport(String url) {
        Log.d("begin report >>> " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final WebViewTransactionData data = ShooterWebviewInstrumentation.currentPageData;
        if (data == null || data.isPageReported || TextUtils.isEmpty(data.getPageUrl())) {
            Log.e("error:no data or no pageUrl or is reported. data:" + data);
            return;
        }

        try {
            // Both URLs are decoded before comparing so encoded and plain forms of the same page
            // match; if decoding fails the raw strings are compared.
            String encodeUrl = URLDecoder.decode(url, "UTF-8");
            String encodePageUrl = URLDecoder.decode(data.getPageUrl(), "UTF-8");
            Log.d("after decode >>> " + encodePageUrl);
            url = encodeUrl;
            if (!TextUtils.equals(url, encodePageUrl)) {// 非当前页,不需要上报
                return;
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            if (!TextUtils.equals(url, data.getPageUrl())) {// 非当前页,不需要上报
                return;
            }

        }
        webviewDataReport(data);

    }

}
