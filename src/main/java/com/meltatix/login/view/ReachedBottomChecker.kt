/*
 * Reports whether a lazy list's visible items reach its last item.
 */
package com.meltatix.login.view

import androidx.compose.foundation.lazy.LazyListState

internal class ReachedBottomChecker(
    private val listState: LazyListState
) : () -> Boolean {

    override fun invoke(): Boolean {
        // For example, first index 7 plus 3 visible items equals 10 total, so true.
        return listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size ==
                listState.layoutInfo.totalItemsCount
    }
}
