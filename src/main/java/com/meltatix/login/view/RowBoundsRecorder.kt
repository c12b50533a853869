/*
 * Stores the row's bounds within its parent in the shared positions map under its index, replacing
 * any earlier entry.
 */
package com.meltatix.login.view

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent

private class RowBoundsRecorder(
    private val positions: MutableMap<Int, Rect>,
    private val index: Int
) : (LayoutCoordinates) -> Unit {

    override fun invoke(it: LayoutCoordinates) {
        positions[index] = it.boundsInParent()
    }
}
