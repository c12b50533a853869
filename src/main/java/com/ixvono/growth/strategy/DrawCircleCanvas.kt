/*
 * Draws one circle in a fixed opaque color, using drawCircle's default center and radius for the
 * draw area.
 */
package com.ixvono.growth.strategy

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

object DrawCircleCanvas : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawCircle(
            color = Color(0xFFFFE9E6),
        )
    }
}
