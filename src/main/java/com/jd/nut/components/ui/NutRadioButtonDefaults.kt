/*
 * Builds the radio button's color, icon and size holders from arguments, filling in theme tokens
 * and numeric defaults where a caller leaves them out; each composable function passes its
 * parameters through in order.
 */
package com.jd.nut.components.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors

internal object NutRadioButtonDefaults {
    @Composable
    fun colors(
        selectedEnabledColor: Color = NutColors.colorToken06,
        selectedDisabledColor: Color = NutColors.colorToken01,
        unselectedEnabledColor: Color = NutColors.colorToken08,
        unselectedDisabledColor: Color = NutColors.colorToken03,
    ) = NutRadioButtonColors(
        selectedEnabledColor,
        selectedDisabledColor,
        unselectedEnabledColor,
        unselectedDisabledColor
    )

    /**
     * No defaults here: callers must supply all four drawable ids, one per checked/disabled
     * combination.
     */
    @Composable
    fun icons(
        @DrawableRes uncheckedIcon: Int,
        @DrawableRes checkedIcon: Int,
        @DrawableRes disabledUncheckedIcon: Int,
        @DrawableRes disabledCheckedIcon: Int,
    ) = NutRadioStateIcons(uncheckedIcon, checkedIcon, disabledUncheckedIcon, disabledCheckedIcon)

    /**
     * Unless overridden, this gives dot size 10, stroke width 1.4 and icon size 16.
     */
    @Composable
    fun sizes(
        dotSize: Int = 10,
        strokeWidth: Float = 1.4f,
        iconSize: Int = 16
    ) = RadioSizes(dotSize, strokeWidth, iconSize)
}
