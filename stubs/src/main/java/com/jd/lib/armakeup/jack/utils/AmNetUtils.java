package com.jd.lib.armakeup.jack.utils;

import com.jd.lib.armakeup.jack.AmApp;
import com.jd.lib.armakeup.jack.OnCookieListener;

/** Stand-in for the AR make-up SDK's network helper (see AmApp): the host's state and login cookie. */
public class AmNetUtils {

    public static void getCookie(OnCookieListener listener) {
        AmApp.getApp().getCookie(listener);
    }

    public static boolean isNetworkAvailable() {
        return AmApp.getApp().isNetworkAvailable();
    }

    public static boolean isWifi() {
        return AmApp.getApp().isWifi();
    }
}
