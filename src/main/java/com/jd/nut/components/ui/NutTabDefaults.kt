/*
 * Supplies default tab colours from ThemeColors and packs them into a ButtonColors2.
 */
package com.jd.nut.components.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.ThemeColors

object NutTabDefaults {
    /**
     * Any argument can be overridden by name; borderColor is passed on as the border parameter.
     */
    @Composable
    fun buttonColors(
        containerColor: Color = ThemeColors.whiteAlpha100,
        contentColor: Color = ThemeColors.blackAlpha030,
        borderColor: Color = ThemeColors.whiteAlpha002,
    ) = ButtonColors2(
        border = borderColor,
        containerColor = containerColor,
        contentColor = contentColor
    )
}
