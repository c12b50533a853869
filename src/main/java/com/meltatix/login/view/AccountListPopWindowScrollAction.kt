/*
 * Scrolls the list after a row tap, so that the row's bottom plus stateRowHeight stays within
 * maxTotalHeight. It does this only when no item is already expanded.
 */
package com.meltatix.login.view

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Rect
import com.meltatix.login.viewmodel.AccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AccountListPopWindowScrollAction(
    private val positions: Map<Int, Rect>,
    val index: Int,
    val viewModel: AccountViewModel,
    val stateRowHeight: Float,
    val maxTotalHeight: Float,
    val scope: CoroutineScope,
    val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        val itemRect = positions[index]
        if (!viewModel.hasExpandedItem()) {
            // A row with no recorded position is skipped. Example: bottom 500, stateRowHeight 120,
            // max 560 gives 620 > 560, so the list scrolls by 500 − 560 + 120 = 60.
            if (itemRect != null && itemRect.bottom + stateRowHeight > maxTotalHeight) {
                scope.launch {
                    // The scroll runs 300 ms later inside the launched coroutine, so invoke itself
                    // returns at once.
                    delay(300)
                    listState.scrollBy(itemRect.bottom - maxTotalHeight + stateRowHeight)
                }
            }
        }
    }
}
