/*
 * Animates the month list one item forward, e.g. first visible 5 to 6.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToNextMonth(monthsListState: LazyListState) {
    monthsListState.animateScrollToItem(monthsListState.firstVisibleItemIndex + 1)
}
