package com.jd.live.videoplayer.utils;

import android.content.res.Resources;

/** The screen's size, which the live room's comment list and input bar are sized from. */
public class ScreenUtils {

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
