package com.jd.silk.view.drawable;

import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * What the views' background drawables need to know of the device: whether the layout runs right to left, and
 * whether their rounded clips need a software layer (hardware layers clip to paths from API 18).
 */
public class DrawableHelper {
    private static final DrawableHelper INSTANCE = new DrawableHelper();

    public static DrawableHelper getInstance() {
        return INSTANCE;
    }

    public boolean isRtl(Context context) {
        return context != null
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public boolean isSoftwareLayerNeeded(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
