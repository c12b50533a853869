package com.jd.lib.armakeup.jack.utils;

import com.jd.lib.armakeup.jack.AmApp;

/** Stand-in for the AR make-up SDK's log (see AmApp): written through the host's log. */
public class AmLog {

    public static void d(String tag, String msg) {
        if (AmApp.getApp() != null) {
            AmApp.getApp().logd(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (AmApp.getApp() != null) {
            AmApp.getApp().loge(tag, msg);
        }
    }
}
