/*
 * Animates the month list back one item, staying at the first item.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToPreviousMonth(monthsListState: LazyListState) {
    val previousItemIndex = monthsListState.firstVisibleItemIndex - 1
    // Clamp: at index 0, -1 becomes 0.
    val newItemIndex = if (previousItemIndex < 0) 0 else previousItemIndex

    monthsListState.animateScrollToItem(newItemIndex)
}
