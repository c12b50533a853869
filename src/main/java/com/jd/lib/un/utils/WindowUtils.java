package com.jd.lib.un.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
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
        Rect screen;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            screen = getWindowManager(activity).getCurrentWindowMetrics().getBounds();
        } else {
            Point size = new Point();
            getWindowManager(activity).getDefaultDisplay().getRealSize(size);
            screen = new Rect(0, 0, size.x, size.y);
        }
        return new Pair<>(client, screen);
    }
}
