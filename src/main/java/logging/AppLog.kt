package logging

import android.util.Log

/** The notification-settings flows' log. */
object AppLog {
    private const val TAG = "AccessibilityFlow"

    @JvmStatic
    fun log(msg: String) = log(TAG, msg)

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
