/*
 * Static debug-log entry point taking a tag and text, called without an instance.
 */
package com.jd.lib.avsdk.utils;

public class RtcLog {

    public static void d(String TAG, String text) {
    }
}
