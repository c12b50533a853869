package com.jd.push;

import android.app.Activity;

/**
 * The video editor's tip over its panel: shown as a toast at the given distance from the bottom.
 */
public class TipPopup {
    public static void show(Activity activity, String text, int yOffset) {
        ToastUtils.show(activity, text, yOffset);
    }

    public static void dismiss() {
        ToastUtils.cancel();
    }
}
