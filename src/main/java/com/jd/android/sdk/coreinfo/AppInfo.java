/*
 * Caches facts about the host app in static fields: the install time, the last update time and the
 * package name. Each time getter returns its cached value once that value is positive. Otherwise
 * it reads PackageInfo through getPackageInfo4, which fills packageName on first use. A null
 * context or a failed lookup is logged and returns 0 without caching, so the next call tries
 * again. hasNavigationBar compares the full display size with the area left to the app.
 */
package com.jd.android.sdk.coreinfo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.jd.android.sdk.coreinfo.util.Logger;

public final class AppInfo {

    public static Integer sdkVersion;
    public static long firstInstallTime = 0;
    public static long lastUpdateTime = 0;
    public static long reserved = 0; // 目前此字段没有使用
    public static int widthCache = 0;
    public static String label = "";
    public static String packageName = "";

    public static String channel = "";

    public static long getFirstInstallTime(Context context) {

        // A positive value is the only sign that the value is cached, so a stored 0 never counts
        // as cached.
        if (firstInstallTime > 0) {
            return firstInstallTime;
        }

        if (context == null) {
            Logger.w("AppInfo", "context is null");
            return 0;
        }

        // Both time getters pass the same flag value; only the install-time field of the result is
        // read.
        PackageInfo packageInfo = getPackageInfo4(context, 16384);

        if (packageInfo == null) {
            Logger.w("AppInfo", "packageInfo is null");
            return 0;
        }

        firstInstallTime = packageInfo.firstInstallTime;
        return firstInstallTime;
    }

    public static long getLastUpdateTime(Context context) {

        if (lastUpdateTime > 0) {
            return lastUpdateTime;
        }

        if (context == null) {
            Logger.w("AppInfo", "context is null");
            return 0;
        }

        PackageInfo packageInfo = getPackageInfo4(context, 16384);

        if (packageInfo == null) {
            Logger.w("AppInfo", "packageInfo is null");
            return 0;
        }

        lastUpdateTime = packageInfo.lastUpdateTime;
        return lastUpdateTime;

    }

    /**
     * 判断是否有底部虚拟按钮栏
     */
    @TargetApi(17)
    public static boolean hasNavigationBar(Activity activity) {
        if (activity == null) {
            Logger.w("AppInfo", "activity is null");
            return false;
        }

        Display display = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics needs API 17, as the annotation notes, and reports the whole physical
        // display.
        display.getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        int realWidth = metrics.widthPixels;

        // The usable area is smaller than the real screen when a navigation bar is shown
        DisplayMetrics metrics2 = new DisplayMetrics();
        display.getMetrics(metrics2);
        int displayHeight = metrics2.heightPixels;
        int displayWidth = metrics2.widthPixels;

        // For example, a real height of 1920 and a usable height of 1794 leave 126 px, so this
        // returns true; a bar on the side in landscape shows up as a width difference instead.
        if (realHeight - displayHeight > 0 || realWidth - displayWidth > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static PackageInfo getPackageInfo4(Context context, int flag) {
        PackageManager pm;
        PackageInfo pi = null;

        try {
            pm = context.getPackageManager();
            // Once packageName is set, whether here or by outside code through the public field,
            // later lookups use that name rather than context.getPackageName().
            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }
            // An unknown package or any other exception lands in the catch, and the method then
            // returns null.
            return pm.getPackageInfo(packageName, flag);
        } catch (Exception e) {
            Logger.e("AppInfo", "An exception happends when call getPackageInfo().", e);
        }

        return pi;
    }
}
