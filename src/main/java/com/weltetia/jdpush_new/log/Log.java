package com.weltetia.jdpush_new.log;

import com.jd.push.common.util.LogUtils;

/**
 * The long-connection push SDK's log calls; they go to the push SDK's log (LogUtils).
 */
public class Log {

    public static void d(String tag, String msg) {
        LogUtils.getInstance().d(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.getInstance().e(tag, msg);
    }
}
