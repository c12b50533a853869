/*
 * Converts dp values to whole pixels using the screen density.
 */
package com.fenrelin.biz.common;

import android.content.Context;

public class PaintUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = DeviceHelper.getDensity(context);
        // Adding 0.5 before the int cast rounds non-negative results: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
