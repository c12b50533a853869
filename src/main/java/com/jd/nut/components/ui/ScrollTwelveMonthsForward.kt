/*
 * Jumps twelve items ahead without animation, capped at stateData's maximum month index.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollTwelveMonthsForward(
    monthsListState: LazyListState,
    stateData: NutStateData
) {
    val movedForwardIndex = monthsListState.firstVisibleItemIndex + 12
    // Clamp to the last month the calendar holds
    val forwardIndex = if (movedForwardIndex > stateData.maxMonthIndex()) stateData.maxMonthIndex() else movedForwardIndex

    monthsListState.scrollToItem(forwardIndex)
}
