/*
 * Builds the checkbox style objects from theme tokens. colors folds eight state-specific colors
 * into the box and mark fields of NutCheckBoxColors. icons and sizes pass their arguments through
 * to NutCheckBoxStateIcons and NutCheckBoxSizes.
 */
package com.jd.nut.components.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors

object NutCheckBoxDefaults {
    /**
     * Hovered colors are not a separate input: hoveredBoxColor reuses uncheckedBoxColor and
     * hoveredMarkColor reuses uncheckedBorderColor. So a hovered box looks unchecked unless
     * NutCheckBoxColors is built another way. The checked and unchecked values map one to one onto
     * box and mark fields.
     */
    @Composable
    fun colors(
        checkedBoxColor: Color = NutColors.colorToken33,
        checkedCheckColor: Color = NutColors.colorToken30,
        uncheckedBoxColor: Color = NutColors.colorToken33,
        uncheckedBorderColor: Color = NutColors.colorToken27,
        disabledCheckedBoxColor: Color = NutColors.colorNeutral,
        disabledCheckedCheckColor: Color = NutColors.colorNeutralLight,
        disabledUncheckedBoxColor: Color = NutColors.colorNeutral,
        disabledUncheckedBorderColor: Color = NutColors.colorNeutralLight,
    ): NutCheckBoxColors = NutCheckBoxColors(
        disabledBoxColor = if (disabledCheckedBoxColor == disabledUncheckedBoxColor) disabledCheckedBoxColor else disabledUncheckedBoxColor,
        checkedBoxColor = checkedBoxColor,
        hoveredBoxColor = uncheckedBoxColor,
        uncheckedBoxColor = uncheckedBoxColor,
        disabledMarkColor = if (disabledCheckedCheckColor == disabledUncheckedBorderColor) disabledCheckedCheckColor else disabledUncheckedBorderColor,
        checkedMarkColor = checkedCheckColor,
        hoveredMarkColor = uncheckedBorderColor,
        uncheckedMarkColor = uncheckedBorderColor,
    )

    /**
     * No defaults here, so callers must supply all five drawable ids.
     * NutCheckBoxStateIcons.checkIcon later picks one of them for the current state.
     */
    @Composable
    fun icons(
        @DrawableRes checkedIcon: Int,
        @DrawableRes checkedIndeterminateIcon: Int,
        @DrawableRes uncheckedIcon: Int,
        @DrawableRes uncheckedIndeterminateIcon: Int,
        @DrawableRes disabledIcon: Int,
    ): NutCheckBoxStateIcons = NutCheckBoxStateIcons(
        checkedIcon = checkedIcon,
        checkedIndeterminateIcon = checkedIndeterminateIcon,
        uncheckedIcon = uncheckedIcon,
        uncheckedIndeterminateIcon = uncheckedIndeterminateIcon,
        disabledIcon = disabledIcon,
    )

    /**
     * The defaults scale 1.4 and iconSize 16 reach NutCheckBoxSizes unchanged, with no checks on
     * range.
     */
    @Composable
    fun sizes(
        scale: Float = 1.4f,
        iconSize: Int = 16,
    ) = NutCheckBoxSizes(scale, iconSize)

}
