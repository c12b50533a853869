package com.weltetia.sdk.baseinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备与应用基础信息. 涉及隐私的值只在隐私检查通过后读取, 否则为空
 */
public class BaseInfo {

    private static volatile BaseInfoConfig sConfig;

    private static volatile Context sContext;

    public static void init(BaseInfoConfig config, boolean debug) {
        if (config == null || config.context == null) {
            return;
        }
        sConfig = config;
        sContext = config.context.getApplicationContext() != null ? config.context.getApplicationContext() : config.context;
    }

    public static boolean isInitialized() {
        return sContext != null;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 只在隐私检查通过后读取; 未设置检查时视为未同意
     */
    private static boolean privacyAgreed() {
        BaseInfoConfig config = sConfig;
        return config != null && config.privacyCheck != null && config.privacyCheck.isUserAgreed();
    }

    /**
     * OAID 需要厂商的补充设备标识服务, 此处没有; 回调(可为空)不会被调用
     */
    public static void startRequestOaidInfo(Object callback) {
    }

    public static String getAndroidId() {
        if (sContext == null || !privacyAgreed()) {
            return "";
        }
        String id = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /** 状态栏高度(px), 系统未给出时为 0 */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getDeviceManufacture() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static String getDeviceProductName() {
        return Build.PRODUCT == null ? "" : Build.PRODUCT;
    }

    public static String getDeviceName() {
        return Build.DEVICE == null ? "" : Build.DEVICE;
    }

    public static String[] getDeviceSuppportedABIs() {
        return Build.SUPPORTED_ABIS;
    }

    /**
     * "wifi", "4g"-like mobile type name, or "none"
     */
    public static String getNetworkType() {
        if (sContext == null) {
            return "none";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            String sub = info.getSubtypeName();
            return TextUtils.isEmpty(sub) ? "mobile" : sub.toLowerCase();
        } catch (Exception e) {
            return "none";
        }
    }

    public static DisplayMetrics getDisplayMetrics() {
        return sContext == null ? new DisplayMetrics() : sContext.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static float getDensity() {
        return getDisplayMetrics().density;
    }

    public static int getDensityDpiInt() {
        return getDisplayMetrics().densityDpi;
    }

    public static String getSimOperator() {
        if (sContext == null || !privacyAgreed()) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            return op == null ? "" : op;
        } catch (Exception e) {
            return "";
        }
    }

    private static PackageInfo packageInfo() {
        try {
            return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppPackageName() {
        BaseInfoConfig config = sConfig;
        if (config != null && config.buildConfigGetter != null && !TextUtils.isEmpty(config.buildConfigGetter.getPackageName())) {
            return config.buildConfigGetter.getPackageName();
        }
        return sContext == null ? "" : sContext.getPackageName();
    }

    public static int getAppVersionCode() {
        BaseInfoConfig config = sConfig;
        if (config != null && config.buildConfigGetter != null && config.buildConfigGetter.getVersionCode() > 0) {
            return config.buildConfigGetter.getVersionCode();
        }
        PackageInfo info = sContext == null ? null : packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName() {
        BaseInfoConfig config = sConfig;
        if (config != null && config.buildConfigGetter != null && !TextUtils.isEmpty(config.buildConfigGetter.getVersionName())) {
            return config.buildConfigGetter.getVersionName();
        }
        PackageInfo info = sContext == null ? null : packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static long getAppFirstInstallTime() {
        PackageInfo info = sContext == null ? null : packageInfo();
        return info == null ? 0 : info.firstInstallTime;
    }

    public static boolean isAppForeground() {
        BaseInfoConfig config = sConfig;
        if (config != null && config.backForegroundCheck != null) {
            return config.backForegroundCheck.check();
        }
        return true;
    }

    public static boolean isMainProcess() {
        if (sContext == null) {
            return true;
        }
        String name = Build.VERSION.SDK_INT >= 28 ? android.app.Application.getProcessName() : null;
        return name == null || TextUtils.equals(name, sContext.getPackageName());
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        if (sContext == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) sContext.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null ? null : am.getRunningAppProcesses();
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null ? null : am.getRunningAppProcesses();
    }

    public static String getNetworkTypeForDeviceFinger() {
        return getNetworkType();
    }

    public static String getSimOperatorName() {
        if (sContext == null || !privacyAgreed()) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getSimOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOSFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getOSVersionType() {
        return Build.TYPE;
    }

    public static String getOSVersionTags() {
        return Build.TAGS;
    }

    public static String getHostName() {
        return Build.HOST;
    }

    public static String getBootloaderVersion() {
        return Build.BOOTLOADER;
    }

    public static String getHardwareName() {
        return Build.HARDWARE;
    }

    public static String getHardwareSerialNo() {
        if (!privacyAgreed()) {
            return "";
        }
        try {
            return Build.getSerial();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTimeZoneID() {
        return TimeZone.getDefault().getID();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static String getCPUNum() {
        return String.valueOf(Runtime.getRuntime().availableProcessors());
    }

    public static String getCPUMaxFreq() {
        return firstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
    }

    public static String getCpuCurFreq() {
        return firstLine("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
    }

    /**
     * The "Hardware" line of /proc/cpuinfo, else its "model name" line, else ""
     */
    public static String getCpuName() {
        String model = "";
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                if (key.equals("Hardware")) {
                    return line.substring(colon + 1).trim();
                }
                if (key.equals("model name") && model.isEmpty()) {
                    model = line.substring(colon + 1).trim();
                }
            }
        } catch (Exception e) {
            // no cpuinfo
        }
        return model;
    }

    private static String firstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Bytes of the data partition
     */
    public static long getRomSize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getExternalStorageSize() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes();
    }

    public static long getMemTotalSize() {
        if (sContext == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) sContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }
}
