package com.jd.lib.avsdk;

import com.jd.lib.avsdk.utils.LogUtils;

/** The call screen's log: the SDK's own log. */
public final class MyLog {

    private MyLog() {
    }

    public static void d(String tag, String msg) {
        LogUtils.d(tag, msg);
    }
}
