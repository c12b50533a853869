package com.jd.sdk.libbase.log;

/**
 * Where {@link LogUtils2} hands each line that it prints; {@link DefaultLogger} is the one it starts with.
 */
public interface Logger2 {

    void verbose(String tag, String msg);

    void verbose(String tag, String msg, Throwable tr);

    void debug(String tag, String msg);

    void debug(String tag, String msg, Throwable tr);

    void info(String tag, String msg);

    void info(String tag, String msg, Throwable tr);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable tr);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable tr);
}
