package logging

import android.util.Log

/**
 * Logger for the diagnosis traces (tag and message), written to logcat.
 */
object TraceLogger {
    @JvmStatic
    fun logError(tag: String, msg: String?) = Log.e(tag, msg ?: "")
}
