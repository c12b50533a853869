/*
 * Builds a horizontal two-color Brush by passing both colors and a 0–1 fraction to
 * DoubleColorBrush.
 */
package com.jd.nut.components.extension

import androidx.annotation.FloatRange
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

object GradientBrushes {
    /**
     * The offsets go from the origin to an x of Float.POSITIVE_INFINITY at y 0, so only x varies.
     */
    @Stable
    fun horizontalGradient(
        startColor: Color,
        endColor: Color,
        @FloatRange(from = 0.0, to = 1.0) fraction: Float
    ): Brush = DoubleColorBrush(
        startColor = startColor,
        endColor = endColor,
        fraction = fraction,
        start = Offset(0f, 0f),
        end = Offset(Float.POSITIVE_INFINITY, 0f),
        tileMode = TileMode.Decal
    )
}
