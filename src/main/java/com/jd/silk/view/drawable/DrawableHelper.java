package com.jd.silk.view.drawable;

import android.content.Context;
import android.view.View;

/**
 * What the views' background drawables need to know of the device: whether the layout runs right to left.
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
}
