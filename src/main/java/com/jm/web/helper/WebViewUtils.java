package com.jm.web.helper;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.jm.web.core.SystemCookieManager;
import com.jm.web.core.SystemWebView;
import com.obdanor.process.cookie.CookieManager2;
import com.obdanor.web.helper.JmWebView2;

/**
 * The web engine that WebviewService hands out, its cookie store and its description. The X5
 * engine's SDK (QbSdk, X5InitThread) is not in this build: the system engine serves whether X5
 * is enabled or not, and there is no X5 environment to start or force off.
 */
public class WebViewUtils {

    public static JmWebView2 createWebView(Context context, boolean x5Enable) {
        return new SystemWebView(context);
    }

    public static CookieManager2 createCookieManager(boolean x5Enable) {
        return new SystemCookieManager();
    }

    /** The engine in use and its package version, for crash reports. */
    public static String getCrashInfo(Context context, boolean x5Enable) {
        PackageInfo info = WebView.getCurrentWebViewPackage();
        String version = info == null ? "unknown" : info.packageName + " " + info.versionName;
        return "system webview " + version + (x5Enable ? " (x5 enabled, engine absent)" : "");
    }

    public static void initX5Environment(Application application, boolean x5Enable) {
    }

    public static void setSysWebViewForced(boolean forced) {
    }
}
