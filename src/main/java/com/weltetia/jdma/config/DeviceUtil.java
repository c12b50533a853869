/*
 * Supplies device identity values (Android ID, model, short model, brand and screen size) for the
 * SDK. Each getter first defers to AppEnvironment.baseInfo when it is set, and turns any exception
 * from it into an empty string. Without baseInfo, a getter returns empty until
 * AppEnvironment.initialized is true. After that it reads the platform Build or display values and
 * caches them in static fields shared by all callers.
 */
package com.weltetia.jdma.config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.concurrent.ConcurrentHashMap;

public class DeviceUtil {

    private static Object modelLock = new Object();
    private static Object screenLock = new Object();
    private static String shortModel;
    private static String model;
    private static String brand;
    private static String screenSize;

    /**
     * Only the baseInfo provider can yield an ID; without it the result is always an empty string,
     * and the context argument is never read.
     */
    public static String getAndroidId(Context context) {
        if (AppEnvironment.baseInfo != null) {
            try {
                return AppEnvironment.baseInfo.getAndroidId();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return "";
            }
        }

        ConcurrentHashMap<String, Object> configMap = AppEnvironment.configMap;
        return "";
    }
    public static String getShortDeviceModel() {
        if (AppEnvironment.baseInfo != null) {
            try {
                String deviceModel = AppEnvironment.baseInfo.getDeviceModel();
                if (!TextUtils.isEmpty(deviceModel)) {
                    // The provider's model is truncated on every call rather than cached, e.g. a
                    // 16-character model keeps only its first 12 characters.
                    return truncate(deviceModel, 12);
                }
                return deviceModel;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return "";
            }
        }
        if (!AppEnvironment.initialized) return "";
        // The cache is refilled whenever it is still empty, so an empty Build.MODEL is read again
        // on each call.
        if (TextUtils.isEmpty(shortModel)) {
            shortModel = truncate(Build.MODEL, 12);
        }
        return shortModel;

    }
    public static String getDeviceModel() {
        if (AppEnvironment.baseInfo != null) {
            try {
                return AppEnvironment.baseInfo.getDeviceModel();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return "";
            }
        }
        if (!AppEnvironment.initialized) return "";
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        return model;

    }
    public static String getDeviceBrand() {
        if (AppEnvironment.baseInfo != null) {
            try {
                return AppEnvironment.baseInfo.getDeviceBrand();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return "";
            }
        }
        if (!AppEnvironment.initialized) return "";
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
        }
        return brand;

    }

    public static String getScreenSize(Context context) {
        if (AppEnvironment.baseInfo != null) {
            try {
                return AppEnvironment.baseInfo.getScreenSize();
            } catch (Throwable throwable) {

                throwable.printStackTrace();
                return "";
            }
        }
        if (!AppEnvironment.initialized) return "";
        // The context must be non-null past this point because its resources supply the display
        // metrics.
        if(context == null) {
            return "";
        }
        // Computed once from the first usable context and then reused, so later display changes
        // are not reflected; a display 1080 wide and 2400 high gives "2400*1080", height first.
        if (TextUtils.isEmpty(screenSize)) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            screenSize = displayMetrics.heightPixels + "*" + displayMetrics.widthPixels;
        }
        return screenSize;

    }

    /**
     * Returns content unchanged when it is null or at most limit characters long, otherwise its
     * first limit characters.
     */
    private static String truncate(String content, int limit) {
        try {
            if (content != null && content.length() > limit) {
                return content.substring(0, limit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }
}
