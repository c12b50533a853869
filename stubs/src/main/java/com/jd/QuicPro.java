/*
 * Stand-in for the QUIC SDK's settings (com.jd.QuicPro, over the native QUIC library libquicpro, absent from the
 * tree and not served): the log level and the log callback. The stand-in has no native side that logs, so both are
 * taken and left unused.
 */
package com.jd;

public final class QuicPro {

    public static final int LOG_INFO = 2;

    public interface LogCallback {
        void onLog(int level, String data);
    }

    private QuicPro() {
    }

    public static void SetLogLevel(int level) {
    }

    public static void setLogCallback(LogCallback callback) {
    }
}
