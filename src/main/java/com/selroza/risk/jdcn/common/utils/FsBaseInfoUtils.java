package com.selroza.risk.jdcn.common.utils;

import android.content.Context;
import android.os.Build;

/**
 * Device model, screen size and Android version, as the verification requests and screens read them.
 */
public class FsBaseInfoUtils {

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
