package com.talbeno.bankcard.sdk;

import android.util.Log;

/**
 * The engine's log.
 */
class JDTLog {

    static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
