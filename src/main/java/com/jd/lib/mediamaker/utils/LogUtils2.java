/*
 * Logging helpers governed by two static switches: enabled gates the formatting step inside each
 * method, while callers check debugEnabled themselves before logging. Formatting prefixes the text
 * with the current thread id. logToSink also forwards the raw text and tag to AppRuntime.delegate
 * whenever a delegate is set.
 */
package com.jd.lib.mediamaker.utils;

import album.logging.AppRuntime;

public final class LogUtils2 {
    public static boolean enabled = true;
    public static boolean debugEnabled = false;
    private static final String COMMON_TAG = "MMaker";

    public static void logInfo(String text) {
        logTagged(COMMON_TAG, text);
    }

    public static void logTagged(final String tag, final String text) {
        if (enabled) {
            String log = formatTaggedText( tag,text);
        }
    }

    public static void logTaggedThrowable(final String tag, final String text, final Throwable t) {
        if (enabled) {
            String log = formatTaggedText(tag, text);
        }
    }

    public static void logThrowable(final String text, final Throwable t) {
        logTaggedThrowable(COMMON_TAG, text, t);
    }

    public static void logDefault(String text) {
        logDefaultTagged(COMMON_TAG, text);
    }

    public static void logDefaultTagged(String tag, final String text) {
        if (enabled) {
            String log = formatTaggedText(tag, text);
        }
    }

    public static void logToSink(String tag, final String text) {
        if (enabled) {
            String log = formatTaggedText(tag, text);
        }
        // Forwarding depends only on the delegate, so it happens even when enabled is false. The
        // arguments are passed as text first, then tag.
        if (AppRuntime.delegate != null) {
            AppRuntime.delegate.i(text, tag);
        }
    }

    public static void logVerbose(String tag, String text) {
        if (enabled) {
            String log = formatTaggedText(tag, text);
        }

    }

    // The custom tag is built but not part of the returned text
    private static String formatTaggedText(String tag, String text) {
        String logCustomTag = COMMON_TAG;
        if (!COMMON_TAG.equals(tag)) {
            logCustomTag = logCustomTag + "_" + tag;
        }
        return "ThreadId[" + Thread.currentThread().getId() + "]" + text;
    }

}
