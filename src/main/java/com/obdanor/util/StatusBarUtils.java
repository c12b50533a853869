package com.obdanor.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jd.jm.helper.BarHelper;

/**
 * The status bar for screens that may draw under it (the older home host).
 */
public class StatusBarUtils {

    /** Whether the activity's window draws under a translucent status bar. */
    public static boolean isImmersive(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    /** Keeps the status bar's height free above the view's content. */
    public static void addStatusBarPlaceholder(View view) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + BarHelper.getStatusBarHeightPx(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
