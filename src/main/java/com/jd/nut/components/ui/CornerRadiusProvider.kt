/*
 * Picks a corner radius from shape and size: round shapes get the largest step, square shapes a
 * small step chosen by size.
 */
package com.jd.nut.components.ui

import androidx.compose.ui.unit.Dp
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.ui.data.Shape
import com.jd.nut.components.ui.data.Size

internal object CornerRadiusProvider {
    fun cornerRadius(shape: Shape, size: Size): Dp {
        return when (shape) {
            // Only LARGE and NORMAL squares get dimenStep02; any other size falls to dimenStep04.
            Shape.SQUARE -> if (size == Size.LARGE || size == Size.NORMAL) {
                NutDimens.dimenStep02
            } else {
                NutDimens.dimenStep04
            }

            Shape.ROUND -> NutDimens.dimenMax999
        }
    }
}
