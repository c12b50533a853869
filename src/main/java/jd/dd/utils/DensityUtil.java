package jd.dd.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the chat's views: dp and px conversions and the screen's width and height, read
 * from the resources that the SDK's app object hands in at start (the system's until then).
 */
public final class DensityUtil {

    private static Resources sResources;

    private DensityUtil() {
    }

    public static void initDensity(Resources resources) {
        sResources = resources;
    }

    private static Resources resources() {
        return sResources != null ? sResources : Resources.getSystem();
    }

    private static DisplayMetrics metrics() {
        return resources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /** A dimension resource in whole pixels. */
    public static int px(int dimenId) {
        return resources().getDimensionPixelSize(dimenId);
    }

    public static int getWidthPixels() {
        return metrics().widthPixels;
    }

    public static int getHeightPixels() {
        return metrics().heightPixels;
    }
}
