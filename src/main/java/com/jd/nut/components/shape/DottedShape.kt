package com.jd.nut.components.shape

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import com.jd.nut.components.ui.Direction

/**
 * 虚线形状：沿 direction 方向交替排列长度为 step 的实段与间隔
 */
data class DottedShape(private val step: Dp, private val direction: Direction) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val stepPx = with(density) { step.toPx() }.coerceAtLeast(1f)
        val length = if (direction == Direction.HORIZONTAL) size.width else size.height
        val path = Path()
        var offset = 0f
        while (offset < length) {
            val end = minOf(offset + stepPx, length)
            path.addRect(
                if (direction == Direction.HORIZONTAL) Rect(offset, 0f, end, size.height)
                else Rect(0f, offset, size.width, end)
            )
            offset += stepPx * 2
        }
        return Outline.Generic(path)
    }
}
