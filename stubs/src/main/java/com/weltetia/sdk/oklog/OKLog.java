/*
 * Stand-in for the maker's log library (com.weltetia.sdk.oklog, not in the tree and not served):
 * debug and verbose lines to android.util.Log; D says whether debug lines are wanted.
 */
package com.weltetia.sdk.oklog;

import android.util.Log;

public final class OKLog {

    public static boolean D = true;

    private OKLog() {
    }

    public static void d(String tag, String msg) {
        if (D) Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        if (D) Log.v(tag, String.valueOf(msg));
    }
}
