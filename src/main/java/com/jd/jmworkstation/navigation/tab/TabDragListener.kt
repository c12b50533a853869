package com.jd.jmworkstation.navigation.tab

import androidx.recyclerview.widget.RecyclerView

/**
 * Drag lifecycle callbacks.
 */
interface TabDragListener {

    /**
     * Called when drag starts on a view holder.
     * Provides the raw touch coordinates so implementation can compute drag offset and create resources.
     */
    fun onDragStart(viewHolder: RecyclerView.ViewHolder, rawX: Float, rawY: Float)

    /**
     * Called on each touch position change during drag.
     */
    fun onDrag(rawX: Float, rawY: Float)

    /**
     * Called when drag ends so implementation can dispose resources.
     */
    fun onRelease()
}
