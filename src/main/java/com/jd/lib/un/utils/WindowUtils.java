package com.jd.lib.un.utils;

import android.content.Context;
import android.view.WindowManager;

/**
 * Window helpers.
 */
public class WindowUtils {

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
