/*
 * Jumps a year back without animation, stopping at the first item.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollTwelveMonthsBack(monthsListState: LazyListState) {
    val movedBackIndex = monthsListState.firstVisibleItemIndex - 12
    // E.g. 5 - 12 = -7 gives 0.
    val backIndex = if (movedBackIndex < 0) 0 else movedBackIndex

    monthsListState.scrollToItem(backIndex)
}
