/*
 * Routes log calls at four priorities to the Android log and to an optional tracking logger. Every
 * public method only fills in missing arguments and ends in the private log method. That method
 * builds a bracketed tag, writes to logcat only in debug mode, and forwards INFO and higher to the
 * configured tracking logger when tracking is enabled.
 */
package com.jd.taronative.utils

import android.util.Log
import com.jd.taronative.api.TaroNative

object TNLogger2 {
    /**
     * Outer tag for every line. log wraps it in brackets and appends an optional sub-tag.
     */
    private const val tag = "TNLog"

    /**
     * 是否开启 trackingLogger 上报
     */
    private fun isTrackingEnabled(): Boolean {
        return isTraceLogEnabled()
    }

    /**
     * 是否为Debug模式。
     */
    private fun isDebugEnabled(): Boolean {
        return TaroNative.isDebug()
    }

    @JvmStatic
    fun infoMsgWithThrowable(msg: String, throwable: Throwable?) {
        infoWithThrowable(null, msg, throwable)
    }

    @JvmStatic
    fun infoWithThrowable(subTag: String?, msg: String?, throwable: Throwable?) {
        log(Log.INFO, subTag, msg, throwable)
    }

    @JvmStatic
    fun info(msg: String?) {
        infoWithThrowable(null, msg, null)
    }

    @JvmStatic
    fun infoWithTag(subTag: String, msg: String?) {
        infoWithThrowable(subTag, msg, null)
    }

    @JvmStatic
    fun errorMsgWithThrowable(msg: String, throwable: Throwable?) {
        errorWithThrowable(null, msg, throwable)
    }

    @JvmStatic
    fun errorWithThrowable(subTag: String?, msg: String?, throwable: Throwable?) {
        log(Log.ERROR, subTag, msg, throwable)
    }

    @JvmStatic
    fun error(msg: String?) {
        errorWithThrowable(null, msg, null)
    }

    @JvmStatic
    fun errorWithTag(subTag: String, msg: String?) {
        errorWithThrowable(subTag, msg, null)
    }

    @JvmStatic
    fun debugMsgWithThrowable(msg: String, throwable: Throwable?) {
        debugWithThrowable(null, msg, throwable)
    }

    @JvmStatic
    fun debugWithThrowable(subTag: String?, msg: String?, throwable: Throwable?) {
        log(Log.DEBUG, subTag, msg, throwable)
    }

    @JvmStatic
    fun debug(msg: String?) {
        debugWithThrowable(null, msg, null)
    }

    @JvmStatic
    fun debugWithTag(subTag: String, msg: String?) {
        debugWithThrowable(subTag, msg, null)
    }

    @JvmStatic
    fun warn(msg: String?) {
        warnWithThrowable(null, msg, null)
    }

    @JvmStatic
    fun warnWithTag(subTag: String, msg: String?) {
        warnWithThrowable(subTag, msg, null)
    }

    @JvmStatic
    fun warnMsgWithThrowable(msg: String, throwable: Throwable?) {
        warnWithThrowable(null, msg, throwable)
    }

    @JvmStatic
    fun warnWithThrowable(subTag: String?, msg: String?, throwable: Throwable?) {
        log(Log.WARN, subTag, msg, throwable)
    }

    /**
     * Does nothing when there is neither a message nor a throwable. For subTag "Img" the tag
     * becomes "[TNLog][Img]", and with no subTag it is just "[TNLog]".
     */
    private fun log(priority: Int, subTag: String?, msg: String?, throwable: Throwable?) {
        if (msg.isNullOrEmpty() && throwable == null) {
            return
        }
        val tag = StringBuilder().apply {
            append("[$tag]")
            subTag?.apply {
                append("[$subTag]")
            }
        }.toString()

        if (isDebugEnabled()) {
            // In debug mode the stack trace, if any, goes on a new line after the message, so both
            // land in one logcat entry.
            val ex = throwable?.let { Log.getStackTraceString(throwable) }
            Log.println(priority, tag, "${msg ?: ""}${ex?.run { "\n$this" } ?: ""}")
        }

        // Log.DEBUG is below Log.INFO, so debug calls never reach the tracking logger. The
        // tracking logger receives the raw message and throwable rather than the formatted text.
        if (isTrackingEnabled() && priority >= Log.INFO) {
            TaroNative.controller?.basicConfig?.trackingLogger?.let {
                it.log(priority, tag, msg, throwable)
            }
        }
    }
}
