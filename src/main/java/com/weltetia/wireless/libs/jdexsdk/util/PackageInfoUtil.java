/*
 * Reads the app's package name, version code and version name through AppContextHolder and caches
 * each in a static field. An empty string means not loaded yet, so a value is looked up again on
 * each call until it becomes non-empty. Without a context, each getter returns "".
 */
package com.weltetia.wireless.libs.jdexsdk.util;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

/**
 * 获取相关的信息，如APPVerison，包名等
 *
 */
public class PackageInfoUtil {

    /**
     * 当前应用的包名和版本
     */
    private static String versionName = "";
    private static String versionCode = "";
    private static String packageName = "";



    public static String getPackageName3() {
        try {
            // If the context's package name is null or empty, it is stored as "" and the lookup
            // repeats next time.
            if (TextUtils.isEmpty(packageName) && AppContextHolder.getContext() != null) {
                packageName = emptyIfNull(AppContextHolder.getContext().getPackageName());
            }
            return packageName;
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getVersionCode() {
        // Both version getters use getPackageName3 as the lookup key, so they depend on its
        // result.
        if (TextUtils.isEmpty(versionCode) && AppContextHolder.getContext() != null) {
            try {
                PackageInfo packageInfo = AppContextHolder.getContext().getPackageManager()
                        .getPackageInfo(PackageInfoUtil.getPackageName3(), 0);
                if (packageInfo == null) {
                    return "";
                }
                // The int versionCode is turned into its decimal string, which is never empty, so
                // the lookup happens at most once after it succeeds.
                versionCode = packageInfo.versionCode + "";
            } catch (Exception ignored) {
            }
        }
        return versionCode + "";
    }

    public static String getVersionName() {
        try {
            if (TextUtils.isEmpty(versionName) && AppContextHolder.getContext() != null) {
                PackageInfo packageInfo = AppContextHolder.getContext().getPackageManager()
                        .getPackageInfo(PackageInfoUtil.getPackageName3(), 0);
                if (packageInfo == null) {
                    return "";
                }
                // A null versionName becomes the text "null", which is non-empty and therefore
                // cached.
                versionName = packageInfo.versionName + "";
            }
            return versionName;
        } catch (Exception ignored) {
        }
        return versionName + "";
    }


    /**
     * 判断字符串是否为空，null返回 空
     *
     * @param str 源字符串
     * @return 处理新的字符串
     */
    public static String emptyIfNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
