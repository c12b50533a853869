package jd.dd.dispatcher.util;

import android.text.TextUtils;

import jd.dd.waiter.util.LogUtils;

public class DBUtil {
    /**
     * These values are the only levels log acts on; callers must pass one of these constants.
     */
    public static final int V = 0;
    public static final int I = 1;
    public static final int D = 2;
    public static final int W = 3;
    public static final int E = 4;

    public static void log(int level, String tag, String msg) {
        switch (level) {
            case V: {
                // A null or empty tag uses the one-argument overload, so LogUtils applies its own
                // default tag.
                if (TextUtils.isEmpty(tag)) {
                    LogUtils.v(msg);
                } else {
                    LogUtils.v(tag, msg);
                }
            }
            break;
            case I: {
                if (TextUtils.isEmpty(tag)) {
                    LogUtils.i(msg);
                } else {
                    LogUtils.i(tag, msg);
                }
            }
            break;
            case D: {
                if (TextUtils.isEmpty(tag)) {
                    LogUtils.d(msg);
                } else {
                    LogUtils.d(tag, msg);
                }
            }
            break;
            case W: {
                if (TextUtils.isEmpty(tag)) {
                    LogUtils.w(msg);
                } else {
                    LogUtils.w(tag, msg);
                }
            }
            break;
            case E: {
                if (TextUtils.isEmpty(tag)) {
                    LogUtils.e(msg);
                } else {
                    LogUtils.e(tag, msg);
                }
            }
            break;
        }
    }
}
