/*
 * Holds shadow settings as mutable fields that can be reassigned after construction; every size
 * default is zero, and spread is a plain Float, not Dp.
 */
package com.jd.nut.components.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class NutShadowBuilder(
    var color: Color = ThemeColors.blackAlpha020,
    var borderRadius: Dp = 0.dp,
    var blurRadius: Dp = 0.dp,
    var offsetX: Dp = 0.dp,
    var offsetY: Dp = 0.dp,
    var spread: Float = 0F,
    var modifier: Modifier = Modifier
)
