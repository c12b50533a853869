package com.jd.lib.un.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.WindowManager;

/**
 * Window helpers.
 */
public class WindowUtils {

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /** The activity window's visible frame (first) and the whole screen (second). */
    public static Pair<Rect, Rect> getDisplayRects(Activity activity) {
        Rect client = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(client);
        Rect screen = getWindowManager(activity).getCurrentWindowMetrics().getBounds();
        return new Pair<>(client, screen);
    }
}
