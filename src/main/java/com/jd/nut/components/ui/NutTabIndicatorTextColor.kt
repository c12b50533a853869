/*
 * Picks a tab label's text color from its selected, disabled and pressed states, with disabled
 * checked first.
 */
package com.jd.nut.components.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors

/**
 * 计算指示器文字颜色
 */
@Composable
internal inline fun NutTabIndicatorTextColor(
    selected: Boolean,
    disable: Boolean,
    nutTabColors: NutTabColors,
    tabStyle: Int,
    isPressedState:State<Boolean>,
): Color {
    // Both branches test disable first, so a disabled tab gets the same color whether or not it is
    // selected.
    return if (selected) {
        if (disable)
            NutColors.disabledTextColor
        else
            nutTabColors.selectedColor()
    } else {
        if (disable) {
            NutColors.disabledTextColor
        } else {
            // The press state is read only for enabled, unselected tabs, so a selected tab ignores
            // presses.
            if (NutTabsSelectionState.isPressed(isPressedState)) {
                // While pressed, card style shows the selected color; every other style uses the
                // shared pressed color.
                if (tabStyle.isEqualTo(NutTabStyle.card)) {
                    nutTabColors.selectedColor()
                } else {
                    NutColors.pressedTextColor
                }
            } else {
                // Enabled, unselected and unpressed tabs use the default color.
                nutTabColors.defaultColor()
            }
        }
    }

}
