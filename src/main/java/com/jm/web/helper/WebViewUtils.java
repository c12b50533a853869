package com.jm.web.helper;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.jm.web.core.SystemCookieManager;
import com.jm.web.core.SystemWebView;
import com.jm.web.core.X5CookieManager;
import com.jm.web.core.X5InitThread;
import com.jm.web.core.X5WebView;
import com.obdanor.process.cookie.CookieManager2;
import com.obdanor.web.helper.JmWebView2;
import com.tencent.smtt.sdk.QbSdk;

/**
 * The web engine that WebviewService hands out, its cookie store and its description: the X5
 * engine (X5WebView, X5CookieManager) while X5 is enabled, else the system engine.
 */
public class WebViewUtils {

    public static JmWebView2 createWebView(Context context, boolean x5Enable) {
        return x5Enable ? new X5WebView(context) : new SystemWebView(context);
    }

    public static CookieManager2 createCookieManager(boolean x5Enable) {
        return x5Enable ? new X5CookieManager() : new SystemCookieManager();
    }

    /** The engine in use and its package version, for crash reports. */
    public static String getCrashInfo(Context context, boolean x5Enable) {
        if (x5Enable) {
            return "x5 core " + QbSdk.getTbsVersion(context);
        }
        PackageInfo info = WebView.getCurrentWebViewPackage();
        String version = info == null ? "unknown" : info.packageName + " " + info.versionName;
        return "system webview " + version;
    }

    public static void initX5Environment(Application application, boolean x5Enable) {
        new X5InitThread(application, x5Enable).start();
    }

    /** Whether X5 is used: enabled lifts the system engine's force, disabled forces it. */
    public static void setSysWebViewForced(boolean x5Enable) {
        if (x5Enable) {
            QbSdk.unForceSysWebView();
        } else {
            QbSdk.forceSysWebView();
        }
    }

    /** A title that names an error page (or none) rather than the page's own. */
    public static boolean isErrorPage(String title) {
        if (title == null) {
            return true;
        }
        title = title.toLowerCase();
        return title.contains("error") || title.contains("网页无法打开") || title.contains(".com") || title.contains(".cn");
    }
}
