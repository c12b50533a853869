/*
 * Runs onTimeout once on the main thread after timeout milliseconds unless cancel comes first;
 * timeout is read when start posts, so set it beforehand.
 */
package jd.dd.waiter.v3.waiter

import android.os.Handler
import android.os.Looper

class TimeoutHandler (private val onTimeout: () -> Unit){

    private var handler: Handler? = null
    private var runnable: Runnable? = null

    fun start() {
        handler = Handler(Looper.getMainLooper())

        runnable = Runnable {
            onTimeout()
        }

        handler?.postDelayed(runnable!!, timeout)
    }

    fun cancel() {
        if (runnable != null && handler != null) {
            handler!!.removeCallbacks(runnable!!)
        }
        handler = null
        runnable = null
    }

    var timeout: Long = 5 * 1000L // 超时时间，默认5秒

}
