package com.jd.lib.armakeup.jack.utils;

import com.jd.lib.armakeup.jack.AmApp;

/** Stand-in for the AR make-up SDK's host helper (see AmApp): the host opens its scanner. */
public class AmDpiUtil {

    public static void startScanQRCode() {
        AmApp.getApp().startScanQRCode();
    }
}
