/*
 * Per-view exposure callback; defaults ask for half the view visible along the vertical axis.
 */
package com.obdanor.expose

import androidx.compose.foundation.gestures.Orientation

interface ExposeCallback {
    fun onExpose()

    /**
     * 曝光百分比
     */
    val threshold: Double
        get() = .5

    /**
     * 曝光方向
     */
    val orientation: Orientation
        get() = Orientation.Vertical
}
