package com.jd.jmworkstation.navigation.tab

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Tracks raw touch coordinates and the drag state.
 * Drag callbacks are forwarded to the listener.
 */
class TabDragGestureHandler(
    private val tabDragListener: TabDragListener
) {

    private var rawX = 0f
    private var rawY = 0f
    private var dragging = false

    /**
     * Forward touch x/y to listener, return true if event was consumed.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        // Raw coordinates are stored on every event, even when not dragging, so startDrag can use
        // the latest touch position.
        rawX = event.rawX
        rawY = event.rawY
        // Events pass through untouched unless a drag is active.
        if (!dragging) return false

        // Every other action while dragging, including moves, is consumed and forwarded as a drag
        // update.
        return when (event.actionMasked) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                endDrag()
                true
            }
            else -> {
                tabDragListener.onDrag(rawX, rawY)
                true
            }
        }
    }

    /**
     * Begin drag tracking for this gesture.
     */
    fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        // A second startDrag during an active drag is ignored, so onDragStart runs once per drag.
        if (dragging) return
        dragging = true
        tabDragListener.onDragStart(viewHolder, rawX, rawY)
    }

    /**
     * Stop drag tracking and notify listener to release.
     */
    fun endDrag() {
        // Always notifies release, even if no drag was active.
        dragging = false
        tabDragListener.onRelease()
    }
}
