/*
 * Holds a static debug switch, which AppInfoUtils checks before printing stack traces, and a
 * default tag. It also declares leveled logging methods that take a message with or without a tag.
 * Every method body is empty, so calling them produces no output.
 */
package com.weltetia.sdk.jdhttpdns.utils;

public class DnsLog {
    public static boolean debugEnabled;
    public static String tag = "JDHttpDNSLog";

    public static void debug(String text) {

    }

    public static void debugWithTag(String tag, String text) {
    }

    public static void info(String text) {

    }

    public static void infoWithTag(String tag, String text) {

    }

    public static void error(String text, Throwable throwable) {

    }

    public static void warn(String text) {

    }

    public static void warnWithTag(String tag, String text) {

    }

    public static void verbose(String text) {

    }

    public static void verboseWithTag( String tag, String text) {

    }

    public static void trace(String text) {

    }

    public static void traceWithTag(String tag, String text) {

    }
}
