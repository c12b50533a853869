/*
 * Builds a closed slider-thumb pointer path when the draw cache is built, and fills it behind the
 * content in a theme color. The path starts at the top-left corner, curves down to mid-height just
 * right of center, then runs straight to the top-right corner and closes.
 */
package com.jd.nut.components.ui

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.ThemeColors

/**
 * Nut UI slider thumb path drawer.
 *
 * Builds a curved pointer path sized to the drawing area and fills it behind the content.
 */
private object ThumbPathDrawer : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        val path =
            Path().apply {
                moveTo(0f, 0f)
                // Example: for a 20×10 px area with 2.dp = 4 px, the control points are (6, 5) and
                // (10, 9), and the curve ends at (14, 5).
                relativeCubicTo(
                    scope.size.width / 2 - with(scope) { 2.dp.toPx() },
                    scope.size.height / 2,
                    scope.size.width / 2,
                    scope.size.height / 2 + with(scope) { 2.dp.toPx() },
                    scope.size.width / 2 + with(scope) { 2.dp.toPx() },
                    scope.size.height / 2
                )
                lineTo(scope.size.width.toFloat(), 0f)
                close()
            }
        return scope.onDrawBehind {
            drawPath(
                path,
                color = ThemeColors.blackAlpha090
            )
        }
    }
}
