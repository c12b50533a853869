package com.jd.lib

import android.util.Log

/**
 * Log facade of the library code: each message is built lazily and written to logcat.
 */
object Logger2 {
    private const val DEFAULT_TAG = "JmLib"

    @JvmStatic
    fun d(tag: String = DEFAULT_TAG, msg: () -> String) {
        Log.d(tag, msg())
    }

    @JvmStatic
    fun e(tag: String = DEFAULT_TAG, msg: () -> String) {
        Log.e(tag, msg())
    }
}
