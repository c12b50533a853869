/*
 * Builds the animated underline for the selected tab. It centers a bar of width tabWidth under the
 * current tab position and slides it there over 250 ms. The bar's color depends on whether the
 * selected tab item is disabled. Because it calls animateDpAsState, invoke must run inside
 * composition, so the animation state is kept across recompositions.
 */
package com.jd.nut.components.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutColors

/**
 * 底部指示线样式。
 */
internal class NutTabIndicatorModifier(
    private val currentTabPosition: TabPosition,
    private val tabWidth: Dp,
    private val tabs: List<NutTabItem>,
    private val selectedIndex: Int,
    private val nutTabColors: NutTabColors,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // This is the left edge that centers the bar under the tab. For example, a tab at left 100
        // dp with width 80 dp and a 20 dp bar gives 100 + 40 - 10 = 130 dp.
        val finalPosition = currentTabPosition.left + currentTabPosition.width / 2 - tabWidth / 2
        // When the target changes, the offset animates from its current value instead of jumping,
        // so switching tabs slides the bar.
        val indicatorOffset = animateDpAsState(
            targetValue = finalPosition,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing
            ), ""
        )
        // fillMaxWidth plus BottomStart alignment pins the bar to the bottom-left of the full
        // width, so the x offset is measured from the row's start.
        return modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset.value)
            .width(tabWidth)
            .background(
                color = if (tabs[selectedIndex].isDisabled()) {
                    NutColors.whiteAlpha030
                } else {
                    nutTabColors.getSelectedColor()
                },
                shape = RoundedCornerShape(4.dp)
            )
    }
}
