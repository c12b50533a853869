/*
 * Composable list item that shows a content error with a plain Modifier; its retry callback calls
 * retry on the paging items.
 */
package com.jm.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

private class LoadMoreSecondItem(
    private val items: LazyPagingItems<*>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ContentError(Modifier, onRetry = { items.retry() })
    }
}
