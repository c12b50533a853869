package com.jd.nut.components.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls to previous year in Years list
 *
 * @param yearsListState current years [LazyListState]
 */
internal suspend fun scrollToPreviousYear(
    yearsListState: LazyListState
) {
    // Clamped so that at index 0 the target stays 0 instead of -1, making a scroll at the first
    // year a no-op.
    yearsListState.animateScrollToItem((yearsListState.firstVisibleItemIndex - 1).coerceAtLeast(0))
}
