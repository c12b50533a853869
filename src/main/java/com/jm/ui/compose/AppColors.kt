package com.jm.ui.compose

import androidx.compose.ui.graphics.Color

/**
 * The app palette of [JmColors] under the constant names the buttons use.
 */
object AppColors {
    val PALETTE_COLOR_01: Color = JmColors.paletteColor01
    val PALETTE_COLOR_09: Color = JmColors.paletteColor09
    val PALETTE_COLOR_10: Color = JmColors.paletteColor10
    val PALETTE_COLOR_11: Color = JmColors.paletteColor11
}
