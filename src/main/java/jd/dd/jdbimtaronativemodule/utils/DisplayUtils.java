/*
 * Converts between dp and px, and scales widths from a design draft to the current window width.
 * Density comes from the given Context when there is one, otherwise from BaseInfo. Each result is
 * rounded by adding 0.5 and then truncating to int.
 */
package jd.dd.jdbimtaronativemodule.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import com.jd.android.sdk.coreinfo.CoreInfo;
import com.weltetia.sdk.baseinfo.BaseInfo;

public class DisplayUtils {
    /**
     * dp转为px
     *
     * @param dpValue dp值
     * @return int值
     */
    public static int dip2px(float dpValue) {
        final float scale = BaseInfo.getDensity();
        // Example: density 2.75 and 10dp give 27.5 + 0.5 = 28.0, so the result is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * dp转为px
     *
     * @param ctx 上下文，为空时使用默认密度
     * @param dpValue dp值
     * @return px值
     */
    public static int dip2px(Context ctx, float dpValue) {
        float scale = ctx != null ? ctx.getResources().getDisplayMetrics().density : BaseInfo.getDensity();
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取App宽度，非 Activity 时返回 0
     *
     * @return 宽度
     */
    public static int getAppWidth(Context ctx) {
        // A null context also returns 0, since instanceof is false for null.
        if (!(ctx instanceof Activity)) {
            return 0;
        }
        Point outSize = new Point();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getSize(outSize);
        return outSize.x;
    }

    public static int getWidthByDesignValue750(Activity act, int v) {
        return getWidthByDesignValue(act, v, 750);
    }

    public static int getWidthByDesignValue720(Activity act, int v) {
        return getWidthByDesignValue(act, v, 720);
    }

    /**
     * 获得设备的屏幕密度 dpi
     *
     * @param ctx 使用的上下文
     * @return dpi 值
     */
    public static int getDensityDpi(Context ctx) {
        if (ctx != null) {
            return ctx.getResources().getDisplayMetrics().densityDpi;
        }
        return BaseInfo.getDensityDpiInt();
    }

    public static int getWidthByDesignValue(Activity act, int v, int designValue) {
        // Scales v out of designValue to the real width. Example: width 1080, v=375 and
        // designValue 750 give 405000 / 750 = 540.0, plus 0.5, which truncates to 540.
        return (int) (0.5f + (float) (getAppWidth(act) * v) / designValue);
    }

    /**
     * px转为dp
     *
     * @param pxValue px值
     * @return int值
     */
    public static int px2dip(float pxValue) {
        final float scale = BaseInfo.getDensity();
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Uses the density that CoreInfo reports for this context. Example: 90px at density 3 gives 30
     * + 0.5, which truncates to 30.
     */
    public static int px2dip(Context activity, float pxValue) {
        float density = CoreInfo.Device
            .getDensity(activity);
        return (int) (pxValue / density + 0.5f);
    }
}
