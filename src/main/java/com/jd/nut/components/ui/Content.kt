package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors

/**
 * All fields are mutable; icons default to null, and the colors default to palette values.
 */
data class Content(
    var contentColor: Color = NutColors.paletteWhite(),
    var backgroundColor: Color = NutColors.paletteBlue(),
    var leftIconColor: Color = NutColors.paletteGray(),
    var rightIconColor: Color = NutColors.paletteRed(),
    var leftIcon : Int? = null,
    var rightIcon : Int? = null
)
