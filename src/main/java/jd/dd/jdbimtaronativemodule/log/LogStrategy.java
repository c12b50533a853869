/*
 * Defines the logging backend that LogProxy forwards to: level methods v, i, w, e and d, each
 * overloaded to take a message, a throwable or both, plus an on/off check and a stack-trace
 * formatter.
 */
package jd.dd.jdbimtaronativemodule.log;

public interface LogStrategy {
    void v(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void d(String tag, String msg);

    void v(String tag, Throwable tr);

    void i(String tag, Throwable tr);

    void w(String tag, Throwable tr);

    void e(String tag, Throwable tr);

    void d(String tag, Throwable tr);

    void v(String tag, String msg, Throwable tr);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);

    void d(String tag, String msg, Throwable tr);

    /**
     * Reported to callers through LogProxy.enable.
     */
    boolean enable();

    /**
     * Backs LogProxy.getTrackInfo.
     */
    String getStackTraceString(Throwable e);
}
