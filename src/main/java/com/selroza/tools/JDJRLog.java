package com.selroza.tools;

import android.util.Log;

/**
 * The risk SDK's log: info and error lines under the caller's tag.
 */
public class JDJRLog {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
