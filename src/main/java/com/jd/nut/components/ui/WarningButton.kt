/*
 * Holds the colors this warning button style supplies through ButtonColorsHolder, with separate
 * values for the normal, disabled and pressed states.
 */
package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.ThemeColors

/**
 * containerColorPress takes its default from the containerColor passed to the constructor, but
 * changing containerColor later does not update it.
 */
data class WarningButton(
    override var containerColor: Color = ThemeColors.orange6,
    override var contentColor: Color = NutColors.colorToken25,
    override var disabledContainerColor: Color = ThemeColors.orange6,
    override var disabledContentColor: Color = ThemeColors.whiteAlpha050,
    override var containerColorPress: Color = containerColor,
    override var contentColorPress: Color = ThemeColors.whiteAlpha080,
) : ButtonColorsHolder
