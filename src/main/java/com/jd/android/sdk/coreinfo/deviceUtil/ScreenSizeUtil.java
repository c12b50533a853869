/*
 * Measures the screen in pixels, preferring the full physical size over the area left to the app.
 * getScreenSize picks a source by API level: real metrics from API 17, the raw-size methods
 * reached by reflection on API 14 to 16, and the ordinary display metrics whenever either
 * dimension is still -1. Results come back in a small mutable Size holder.
 */
package com.jd.android.sdk.coreinfo.deviceUtil;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 获取屏幕宽高，兼顾部分手机上无法获取到屏幕真实宽高的情况
 */
public final class ScreenSizeUtil {
    public static final class Size {
        public int width;
        public int height;

        @Override
        public final String toString() {
            // Height comes first, so a screen 1080 wide and 2340 tall prints as "2340*1080".
            return this.height + "*" + this.width;
        }
    }

    public static Size getScreenSize(Context context) {
        int screenWidth;
        int screenHeight;
        // -1 marks a size that is not yet known. The check further down uses it to trigger the
        // fallback, and the caller gets -1 back if no display can be obtained.
        screenWidth = -1;
        screenHeight = -1;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = null;
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
        if (display != null) {
            if (Build.VERSION.SDK_INT >= 17) {
                DisplayMetrics metrics = new DisplayMetrics();
                // Real metrics include areas such as the system bars, which getMetrics leaves out.
                display.getRealMetrics(metrics);
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
            } else if (Build.VERSION.SDK_INT >= 14) {
                try {
                    Method mGetRawW = Display.class.getMethod("getRawWidth");
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    Object screenWidthObj = mGetRawW.invoke(display);
                    Object screenHeightObj = mGetRawH.invoke(display);
                    if (screenWidthObj == null || screenHeightObj == null) {
                        screenHeight = -1;
                    } else {
                        screenWidth = (Integer) screenWidthObj;
                        screenHeight = (Integer) screenHeightObj;
                    }
                } catch (Exception e) {
                    // Setting only the height to -1 is enough to force the fallback below.
                    screenHeight = -1;
                }
            }
            // Below API 14 neither branch runs, so both values stay -1 and this path always
            // supplies the size there.
            if (screenWidth == -1 || screenHeight == -1) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            }
        }
        Size size = new Size();
        size.height = screenHeight;
        size.width = screenWidth;
        return size;
    }
}
