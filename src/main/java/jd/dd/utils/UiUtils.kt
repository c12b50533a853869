/*
 * UI helpers that check whether an Activity is still usable and post delayed work on one shared
 * main-looper Handler.
 */
package jd.dd.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import kotlin.jvm.JvmStatic

object UiUtils {

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * @return false: 有效, true: 没必要执行此时的代码
     */
    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean =
        (activity == null) || (activity.isDestroyed) || (activity.isFinishing)

    @JvmStatic
    fun postDelay(runnable: Runnable?, delayMillis: Long) {
        if (runnable == null) {
            return
        }
        // A null runnable is ignored; the work is not tied to any Activity, so callers may need
        // isActivityInvalid when it runs.
        handler.postDelayed(runnable, delayMillis)
    }
}
