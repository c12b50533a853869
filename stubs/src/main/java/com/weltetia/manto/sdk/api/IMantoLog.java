/*
 * Stand-in for the mini-program SDK's host interface (the SDK is not in the tree and is not
 * rebuilt): what the host app implements and registers with Manto.K; only the members that the
 * host's implementations override.
 */
package com.weltetia.manto.sdk.api;

public interface IMantoLog {
    void d(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void d(String tag, Object... obj);

    void d(String tag, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    void e(String tag, Object... obj);

    void e(String tag, Throwable tr);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable tr);

    void i(String tag, Throwable tr);

    void i(String tag, Object... obj);

    void json(String tag, String json);

    void v(String tag, String msg);

    void v(String tag, String msg, Throwable tr);

    void v(String tag, Object... obj);

    void v(String tag, Throwable tr);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void w(String tag, Object... obj);

    void w(String tag, Throwable tr);
}
