package com.jd.nut.components.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls to next year in Years list
 *
 * @param yearsListState current years [LazyListState]
 */
internal suspend fun scrollToNextYear(yearsListState: LazyListState) {
    // Moves one item past the first visible one; no upper clamp is applied here, so the last index
    // relies on the list's own bound handling.
    yearsListState.animateScrollToItem(yearsListState.firstVisibleItemIndex + 1)
}
