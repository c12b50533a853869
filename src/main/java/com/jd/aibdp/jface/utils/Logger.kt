package com.jd.aibdp.jface.utils

import android.util.Log
import com.jd.aibdp.jface.JFaceConfig

/**
 * The face engine's log: info when debugging is on (JFaceConfig.debugEnabled), errors always.
 */
object Logger {
    fun info(tag: String, message: String) {
        if (JFaceConfig.debugEnabled) Log.i(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
