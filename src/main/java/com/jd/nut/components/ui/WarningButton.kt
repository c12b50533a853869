package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.ThemeColors

/**
 * Default button colors for the warning style; the pressed container color defaults to whatever
 * containerColor is passed, so overriding the base also changes the pressed state.
 */
data class WarningButton(
    override var containerColor: Color = ThemeColors.warning,
    override var contentColor: Color = NutColors.white,
    override var disabledContainerColor: Color = ThemeColors.warning,
    override var disabledContentColor: Color = NutColors.white50,
    override var containerColorPress: Color = containerColor,
    override var contentColorPress: Color = NutColors.whitePressed,
) : ButtonColorsHolder
