package com.obdanor.arch.window

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Shows the app's windows (dialogs, ads, guides) over a screen one at a time. A window handed in
 * while another shows waits; when the showing one is dismissed, the waiting window of the lowest
 * priority number shows next on its own activity, if that activity is still alive. A window whose
 * unique name is already showing or waiting is dropped. Runs on the main thread.
 */
object PWManager {

    private class Pending(activity: Activity, val popup: PopupView, val priority: Int) {
        val activity = WeakReference(activity)
    }

    private val waiting = mutableListOf<Pending>()
    private var showing: PopupView? = null

    @JvmStatic
    fun show(activity: Activity, popup: PopupView?, priority: Int) {
        if (popup == null) return
        val name = popup.getUniqueName()
        if (showing?.getUniqueName() == name || waiting.any { it.popup.getUniqueName() == name }) {
            popup.onRemoved()
            return
        }
        // Stable: windows of the same priority keep the order they came in.
        val index = waiting.indexOfFirst { it.priority > priority }.let { if (it == -1) waiting.size else it }
        waiting.add(index, Pending(activity, popup, priority))
        showNext()
    }

    /** As [show], from any thread: the window is handed in on the main thread. */
    @JvmStatic
    fun addPopup(activity: Activity, popup: PopupView?, priority: Int) {
        activity.runOnUiThread { show(activity, popup, priority) }
    }

    /** Drops every waiting window and forgets the one showing (its screen is being rebuilt). */
    @JvmStatic
    fun reset() {
        val dropped = waiting.toList()
        waiting.clear()
        showing = null
        dropped.forEach { it.popup.onRemoved() }
    }

    private fun showNext() {
        while (showing == null && waiting.isNotEmpty()) {
            val next = waiting.removeAt(0)
            val activity = next.activity.get()
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                next.popup.onRemoved()
                continue
            }
            val popup = next.popup
            showing = popup
            popup.setDismissListener {
                if (showing === popup) {
                    showing = null
                    showNext()
                }
            }
            if (!popup.show(activity)) {
                showing = null
                popup.onRemoved()
            }
        }
    }
}
