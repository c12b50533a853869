package com.jd.push.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.jd.push.JDPushManager;

/**
 * What the push SDK reads of the app and the device: the push app id and secret (manifest
 * meta-data JDPUSH_APPID / JDPUSH_APPSECRET when the app's config gives none), app and engine
 * versions, the launcher activity, the device's id, and the JD channel's device token
 * (jdChannelDt, kept under channel 7).
 */
public class CommonUtil {
    /** The push SDK's own version. */
    public static final String PUSH_SDK_VERSION = "7.0.8";
    /** The JD channel's device token once the channel has one. */
    public static String jdChannelDt;

    public static String getAppID(Context context) {
        Object value = getMetaData(context, "JDPUSH_APPID");
        return value == null ? null : value.toString();
    }

    public static String getAppSecret(Context context) {
        Object value = getMetaData(context, "JDPUSH_APPSECRET");
        return value == null ? null : value.toString();
    }

    /** The Xiaomi push app id: meta-data MIUI_APPID less its two-letter prefix (kept so the number stays text). */
    public static String getMiuiAppId(Context context) {
        return withoutPrefix(getMetaData(context, "MIUI_APPID"));
    }

    public static String getMiuiAppKey(Context context) {
        return withoutPrefix(getMetaData(context, "MIUI_APPKEY"));
    }

    public static String getFlymeAppId(Context context) {
        Object value = getMetaData(context, "FLYME_APPID");
        return value == null ? null : value.toString();
    }

    public static String getFlymeAppKey(Context context) {
        Object value = getMetaData(context, "FLYME_APPKEY");
        return value == null ? null : value.toString();
    }

    private static String withoutPrefix(Object value) {
        return value == null ? null : value.toString().substring(2);
    }

    private static Object getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info == null ? null : info.metaData;
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getJdChannelDt(Context context) {
        if (TextUtils.isEmpty(jdChannelDt)) {
            jdChannelDt = PushSPUtil.getToken(context, 7);
        }
        return jdChannelDt;
    }

    public static int getAndroidSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getPushSdkVersion() {
        return PUSH_SDK_VERSION;
    }

    /** The ROM's build (e.g. its display id), which the server keeps as the device version. */
    public static String getDeviceVersion() {
        return Build.DISPLAY;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersionName(Context context) {
        return getAppVersion(context, context.getPackageName());
    }

    /** The version name of an installed package, "" when it is not installed. */
    public static String getAppVersion(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's launcher activity class (launcher badges name it), "" when it has none. */
    public static String getMainActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info == null || info.activityInfo == null ? "" : info.activityInfo.name;
    }

    /** The app's device id: the one the app set in the push config, else the Android id. */
    public static String getUuid(Context context) {
        String uuid = JDPushManager.getConfig() == null ? null : JDPushManager.getConfig().getUuid();
        if (TextUtils.isEmpty(uuid)) {
            uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return uuid == null ? "" : uuid;
    }
}
