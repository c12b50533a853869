package com.weltetia.manto.widget.input;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

public class WindowAdjustHelper {

    /** A full-screen window lets its content fit the system windows, so the keyboard can push it up. */
    public static void apply(Activity activity, ViewGroup parent) {
        if (activity == null || activity.getWindow() == null || parent == null) {
            return;
        }
        int flags = activity.getWindow().getAttributes().flags;
        if ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            parent.setFitsSystemWindows(true);
        }
    }
}
