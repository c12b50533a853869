package com.obdanor.process.cookie.newCookie

import android.os.Handler
import android.os.Looper
import com.obdanor.process.bean.CookieGettingEntity
import java.util.concurrent.ConcurrentHashMap

/**
 * Ends a cookie fetch that has not answered in time: its waiting callers get a failure and the
 * next request starts a new fetch.
 */
object CookieGettingTimeoutDelegate {

    const val TIMEOUT_MS = 15_000L
    const val CODE_TIMEOUT = -2

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val pending = ConcurrentHashMap<String, Runnable>()

    /** (Re)starts the timeout of the fetch under key; without an entity nothing is timed. */
    fun scheduleTimeout(key: String, entity: CookieGettingEntity?) {
        cancelTimeout(key)
        if (entity == null) return
        val timeout = Runnable {
            pending.remove(key)
            entity.isEnabled = false
            entity.notifyFailure(CODE_TIMEOUT, "timeout")
        }
        pending[key] = timeout
        handler.postDelayed(timeout, TIMEOUT_MS)
    }

    fun cancelTimeout(key: String) {
        pending.remove(key)?.let { handler.removeCallbacks(it) }
    }

    fun cancelAll() {
        for (key in pending.keys) {
            cancelTimeout(key)
        }
    }
}
