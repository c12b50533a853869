/*
 * Composable list item that shows a footer error and hands it a callback that retries the paging
 * items.
 */
package com.jm.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

private class LoadMoreThirdItem(
    private val items: LazyPagingItems<*>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        FooterError { items.retry() }
    }
}
