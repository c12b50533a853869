/*
 * Converts between dp and pixels using a density that is read once from the dimen_1dp resource and
 * then cached, and reads a view's position on screen.
 */
package com.jd.lib.mediamaker.utils;

import android.content.Context;
import android.view.View;

public class DimensionUtils {
    public static float density = 0;

    public static int dpToPx(Context context, float dp) {
        // density is 0 until first use, then holds the pixel size of dimen_1dp. For example, 3.0
        // gives dpToPx(10) = 30, with any fraction truncated toward zero.
        if (density <= 0) {
            density = context.getResources().getDimension(R.dimen.dimen_1dp);
        }
        return (int) (density * dp);
    }

    public static int getViewX(View v) {
        int[] loc = new int[2];
        loc[0] = 0;
        loc[1] = 0;
        v.getLocationOnScreen(loc);
        return loc[0];

    }

    public static float pxToDp(Context context, float px) {
        if (density <= 0) {
            density = context.getResources().getDimension(R.dimen.dimen_1dp);
        }
        return px / density;
    }

    public static int getViewY(View v) {
        int[] loc = new int[2];
        loc[0] = 0;
        loc[1] = 0;
        v.getLocationOnScreen(loc);
        return loc[1];
    }
}
