package com.jd.push;

import android.content.Context;
import android.util.TypedValue;

/**
 * The height of the action bar that the theme of a screen gives, in pixels; 0 when the theme has
 * none.
 */
public class ActionBarUtil {

    public static int getActionBarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
