package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors

/**
 * Mutable color set for a solid danger button. contentColorPress defaults to the contentColor
 * passed in, so setting only contentColor changes both. copy instead keeps the existing
 * contentColorPress.
 */
data class SolidDangerButton(
    override var containerColor: Color = NutColors.colorToken19,
    override var contentColor: Color = NutColors.colorToken25,
    override var disabledContainerColor: Color = NutColors.colorToken01,
    override var disabledContentColor: Color = NutColors.colorToken25,
    override var containerColorPress: Color = NutColors.colorToken23,
    override var contentColorPress: Color = contentColor,
) : ButtonColorsHolder
