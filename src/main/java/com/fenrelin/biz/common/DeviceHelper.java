/*
 * Gathers device facts for other code: SDK level, manufacturer and display density come straight
 * from Android, while model and screen size are delegated to FsBaseInfoUtils.
 */
package com.fenrelin.biz.common;

import android.content.Context;
import android.os.Build;

import com.selroza.risk.jdcn.common.utils.FsBaseInfoUtils;

public class DeviceHelper {

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getModel() {
        return FsBaseInfoUtils.getModel();
    }

    public static String getManufacture() {
        return Build.MANUFACTURER;
    }

    public static int getScreenWidth(Context context) {
        return FsBaseInfoUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return FsBaseInfoUtils.getScreenHeight(context);
    }

    public static float getDensity(Context context) {
        // Density is the dp-to-pixel factor; for example, 1.5 means one dp spans 1.5 pixels, which
        // is what PaintUtils scales by.
        return context.getResources().getDisplayMetrics().density;
    }
}
