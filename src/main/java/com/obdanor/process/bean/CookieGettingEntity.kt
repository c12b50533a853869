/*
 * Collects callbacks waiting for a cookie fetch and answers each of them once, with either success
 * or failure, after which the list is emptied. A callback that has a lifecycle is dropped when
 * that lifecycle is destroyed. The list is copy-on-write, so each notification walks a snapshot
 * and removals from lifecycle events cannot disturb it.
 */
package com.obdanor.process.bean

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.callback2.CallbackBase
import java.util.concurrent.CopyOnWriteArrayList

class CookieGettingEntity {
    var isEnabled: Boolean = false
    private val listeners = CopyOnWriteArrayList<CallbackBase>()

    fun addListener(callback: CallbackBase) {
        // Available callbacks are skipped if already listed; unavailable ones are added without
        // that check, so they can appear twice.
        if (callback.isAvailable()) {
            val contains = listeners.contains(callback)
            if (!contains) {
                fun addFun(item: CallbackBase) {
                    // When there is no lifecycle, no observer is attached, and the callback stays
                    // until a notify call clears the list.
                    item.getLifecycle2()?.addObserver(object : LifecycleObserver {
                        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                        fun onDestroy() {
                            listeners.remove(callback)
                        }
                    })
                    listeners.add(item)
                }

                addFun(callback)
            }
        } else {
            fun addFun(item: CallbackBase) {
                item.getLifecycle2()?.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        listeners.remove(callback)
                    }
                })
                listeners.add(item)
            }

            addFun(callback)
        }
    }

    fun notifyFailure(code: Int, message: String?) {
        for (listener in listeners) {
            listener.onFailure(code, message)
        }
        // Clearing after the loop gives each registration one answer; a callback added during the
        // loop misses the answer but is still cleared.
        listeners.clear()
    }

    fun notifyResult(encryptCookies: String?, deviceId: String?) {
        for (listener in listeners) {
            listener.onSuccess3(encryptCookies, deviceId)
        }
        listeners.clear()
    }
}
