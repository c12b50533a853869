package com.weltetia.sdk.talos;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日志sdk入口. 调试(d)/信息(i)/详细(v)级别只在配置打开调试时输出, 警告(w)/错误(e)总是输出.
 * a-c: debug, d-f: info, k-m: warn, v-x: verbose, y-A: error; n: 初始化; u: 同步服务端时间
 */
public class a_2 {

    private static volatile b_2 sConfig;

    /** 服务端时间与本机时间之差(毫秒) */
    private static volatile long sServerTimeOffset;

    public static void n(b_2 config) {
        sConfig = config;
    }

    public static b_2 getConfig() {
        return sConfig;
    }

    /**
     * 服务端时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static void u(String dateTime) throws ParseException {
        long server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime).getTime();
        sServerTimeOffset = server - System.currentTimeMillis();
    }

    public static long serverTime() {
        return System.currentTimeMillis() + sServerTimeOffset;
    }

    private static boolean debug() {
        b_2 config = sConfig;
        return config != null && config.debug;
    }

    private static void log(int priority, String tag, String message, Throwable error) {
        if (priority < Log.WARN && !debug()) {
            return;
        }
        String text = message == null ? "" : message;
        if (error != null) {
            text = text + '\n' + Log.getStackTraceString(error);
        }
        Log.println(priority, tag == null ? "talos" : tag, text);
    }

    public static void a(String tag, String message) {
        log(Log.DEBUG, tag, message, null);
    }

    public static void b(String tag, String message, Throwable error) {
        log(Log.DEBUG, tag, message, error);
    }

    public static void c(String tag, Throwable error) {
        log(Log.DEBUG, tag, null, error);
    }

    public static void d(String tag, String message) {
        log(Log.INFO, tag, message, null);
    }

    public static void e(String tag, String message, Throwable error) {
        log(Log.INFO, tag, message, error);
    }

    public static void f(String tag, Throwable error) {
        log(Log.INFO, tag, null, error);
    }

    public static void k(String tag, String message) {
        log(Log.WARN, tag, message, null);
    }

    public static void l(String tag, String message, Throwable error) {
        log(Log.WARN, tag, message, error);
    }

    public static void m(String tag, Throwable error) {
        log(Log.WARN, tag, null, error);
    }

    public static void v(String tag, String message) {
        log(Log.VERBOSE, tag, message, null);
    }

    public static void w(String tag, String message, Throwable error) {
        log(Log.VERBOSE, tag, message, error);
    }

    public static void x(String tag, Throwable error) {
        log(Log.VERBOSE, tag, null, error);
    }

    public static void y(String tag, String message) {
        log(Log.ERROR, tag, message, null);
    }

    public static void z(String tag, String message, Throwable error) {
        log(Log.ERROR, tag, message, error);
    }

    public static void A(String tag, Throwable error) {
        log(Log.ERROR, tag, null, error);
    }
}
