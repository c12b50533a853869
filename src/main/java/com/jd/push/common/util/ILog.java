package com.jd.push.common.util;

/**
 * Where the app takes the push SDK's log (LogUtils.iLog): level (Log.VERBOSE..Log.ERROR), tag,
 * message; the answer is the hook's own.
 */
public interface ILog {
    int log(int level, String tag, String msg);
}
