/*
 * Builds the modifier chain for a button-style tab. Tabs after the first get a start gap, then a
 * rounded background is chosen from the selection, disabled and pressed state, then inner padding
 * is added. pressedState is read each time invoke runs, so the color follows the current press.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jd.nut.components.extension.applyIf
import com.jd.nut.components.theme.NutColors

/**
 * Tab 按钮样式。
 */
internal class NutTabButtonModifier(
    private val index: Int,
    private val selected: Boolean,
    private val disable: Boolean,
    private val nutTabColors: NutTabColors,
    private val pressedState: State<Boolean>,
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        // applyIf gets NutTabStartPadding with the condition index != 0, so only tabs after the
        // first get the extra start gap.
        val withPadding = applyIf(
            source = modifier,
            condition = index != 0,
            block = NutTabStartPadding
        )
        // Disabled takes priority over pressed. A selected disabled tab and an unselected disabled
        // tab share colorToken27, and the pressed shade applies only to enabled, unselected tabs.
        // A selected enabled tab uses the selected color at 10% alpha.
        val containerColor = if (selected) {
            if (disable) {
                NutColors.colorToken27
            } else {
                nutTabColors.getSelectedColor().copy(alpha = 0.1f)
            }
        } else if (disable) {
            NutColors.colorToken27
        } else if (isPressed(pressedState)) {
            NutColors.colorToken31
        } else {
            NutColors.colorToken11
        }
        // The background comes before the padding, so the fill covers the 14/4 dp inner padding.
        // The start gap added earlier stays outside the fill.
        return withPadding
            .background(containerColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 14.dp, vertical = 4.dp)
    }
}
