/*
 * Converts density-independent sizes to pixels and reads the physical pixel size of the default
 * display, using the given Context's resources or window service. The two static helpers share no
 * state and can be called in any order.
 */
package com.selroza.risk.jdcn.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class JDCNScreenUtils {

    /**
     * dp 转换为像素
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi/160 is the scale factor: at 480 dpi, 10 dp gives 10 × 3 = 30 px. The float
        // divisor keeps fractional factors such as 1.5 at 240 dpi.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * 获取宽度和高度（较短边在前）
     */
    public static int[] getRealScreenWidthHeight(Context context) {
        WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int w = 0;
        int h = 0;
        // If no window manager is available, both values stay 0 and the method returns {0, 0}.
        if (windowmanager != null) {
            Display defaultDisplay = windowmanager.getDefaultDisplay();
            Point screenPixel = new Point();
            if (Build.VERSION.SDK_INT >= 17) {

                // getRealSize includes system decoration areas. The swap below puts the shorter
                // side first, so a 2340×1080 landscape reading becomes {1080, 2340}.
                defaultDisplay.getRealSize(screenPixel);
                w = screenPixel.x;
                h = screenPixel.y;
                if (w >= h) {
                    int temp = h;
                    h = w;
                    w = temp;
                }
            } else {
                // Before API 17 the values come from DisplayMetrics in the current orientation and
                // are not reordered.
                h = context.getResources().getDisplayMetrics().heightPixels;

                w = context.getResources().getDisplayMetrics().widthPixels;
            }
        }
        return new int[]{w, h};
    }

}
