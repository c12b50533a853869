package com.jd.nut.components.extension

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * 按宽度比例裁剪的矩形：只保留从 start 到 end（0..1）的横向部分，全高
 */
@Immutable
class FractionalRectangleShape(private val start: Float, private val end: Float) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        Outline.Rectangle(
            Rect(
                left = size.width * start.coerceIn(0f, 1f),
                top = 0f,
                right = size.width * end.coerceIn(0f, 1f),
                bottom = size.height
            )
        )
}
