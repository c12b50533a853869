package com.jd.aips.common.utils;

import android.content.Context;

/**
 * Sizes of the identity screens' drawn shapes.
 */
public class MiscUtils {

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
