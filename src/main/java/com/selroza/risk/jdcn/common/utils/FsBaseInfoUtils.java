package com.selroza.risk.jdcn.common.utils;

import android.content.Context;
import android.os.Build;

/**
 * Device model and screen size, as the verification requests report them.
 */
public class FsBaseInfoUtils {

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
