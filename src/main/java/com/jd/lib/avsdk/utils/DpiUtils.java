package com.jd.lib.avsdk.utils;

import android.content.Context;
import android.content.res.Resources;

/** dp to pixels and the screen's width, for the call windows. */
public class DpiUtils {
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
