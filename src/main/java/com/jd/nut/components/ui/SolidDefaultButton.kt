package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors

/**
 * Color set for a solid default button, with all six properties mutable. Equality and copy cover
 * each of them. A constructor contentColor also becomes contentColorPress unless that is passed
 * too, while copy keeps the current value.
 */
data class SolidDefaultButton(
    override var containerColor: Color = NutColors.colorToken07,
    override var contentColor: Color = NutColors.colorToken33,
    override var disabledContainerColor: Color = NutColors.colorToken12,
    override var disabledContentColor: Color = NutColors.colorToken35,
    override var containerColorPress: Color = NutColors.colorToken25,
    override var contentColorPress: Color = contentColor,
) : ButtonColorsHolder
