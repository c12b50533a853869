/*
 * Converts dp to pixels, rounding half away from zero by adding ±0.5 before truncating.
 */
package com.jm.performance.util;

import android.content.Context;

public class DensityUtil2 {
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        int i = (int) (dpValue >= 0 ? 1 : -1);
        return (int) (density * dpValue + (i * 0.5f));

    }
}
