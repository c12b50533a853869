/*
 * Compose Shape whose outline is the full bounds with only the bottom corners rounded, minus a
 * downward-pointing triangular notch cut into the top edge. The Dp parameters are converted to
 * pixels, the rounded rectangle and triangle are built as separate paths, and their difference
 * becomes a generic outline.
 */
package com.obdanor.app.arch.common

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class CutoutBg(
    /**位置-**/
    private val offset: Dp,
    /**宽度-**/
    private val width: Dp,
    /**高度-**/
    private val depth: Dp,
    /**圆角-**/
    private val radius: Dp
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Dp to pixels by value times density. For example, offset 10dp, width 20dp and depth 8dp
        // at density 2 give a notch with corners (20,0), (40,16) and (60,0).
        val oversetPx = offset.value * density.density
        val widthPx = width.value * density.density
        val depthPx = depth.value * density.density
        val radiusPx = radius.value * density.density
        val outerPath = Path().apply {
            // RoundRect takes corners in the order top-left, top-right, bottom-right and
            // bottom-left, so only the bottom two are rounded.
            addRoundRect(
                RoundRect(
                    0f, 0f, size.width, size.height,
                    CornerRadius.Zero,
                    CornerRadius.Zero,
                    CornerRadius(radiusPx),
                    CornerRadius(radiusPx)
                )
            )
        }

        // 中间内凸路径
        val offsetPath = Path().apply {
            // The notch is measured from the left edge whatever the layout direction, and its apex
            // lies midway across the width.
            moveTo(oversetPx, 0f)
            lineTo(widthPx / 2 + oversetPx, depthPx)
            lineTo(widthPx + oversetPx, 0f)
            close()
        }

        val outlinePath = Path().apply {
            op(outerPath, offsetPath, PathOperation.Difference)
        }
        return Outline.Generic(outlinePath)
    }
}
