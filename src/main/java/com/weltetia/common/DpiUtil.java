package com.weltetia.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * 尺寸换算与屏幕宽高(像素)
 */
public class DpiUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * density(context) + 0.5f);
    }

    public static float px2dip(Context context, float px) {
        return px / density(context);
    }

    private static float density(Context context) {
        DisplayMetrics dm = context == null ? Resources.getSystem().getDisplayMetrics()
                : context.getResources().getDisplayMetrics();
        return dm.density;
    }

    public static int getWidth(Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().heightPixels;
    }

    /** 屏幕高度(系统显示参数) */
    public static int getHeight() {
        return getHeight(null);
    }

    /** 页面可用区域宽度 */
    public static int getAppWidth(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.width() > 0 ? rect.width() : getWidth(activity);
    }

    /** 页面可用区域高度 */
    public static int getAppHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height() > 0 ? rect.height() : getHeight(activity);
    }
}
