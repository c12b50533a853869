/*
 * Styles a tab container with a background whose top corners only are rounded at 6 dp, followed by
 * 14 dp horizontal inner padding.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutColors

/**
 * Tab 容器样式。
 */
internal class NutTabContainerModifier(
    private val selected: Boolean,
    private val nutTabColors: NutTabColors,
    private val pressedState: State<Boolean>,
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        // Selected takes priority over pressed. A selected tab keeps its selected container color
        // even while pressed. Only unselected tabs show the pressed shade, and they fall back to
        // solidColor05 otherwise.
        val containerColor = if (selected) {
            nutTabColors.getSelectedContainerColor()
        } else if (isPressed(pressedState)) {
            NutColors.colorToken31
        } else {
            NutColors.solidColor05
        }
        return modifier
            .background(
                color = containerColor,
                shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
            )
            .padding(horizontal = 14.dp)
    }
}
