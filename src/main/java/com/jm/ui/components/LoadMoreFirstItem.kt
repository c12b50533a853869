/*
 * Composable list item that shows a footer error whose retry action asks the paging items to
 * retry.
 */
package com.jm.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

private class LoadMoreFirstItem(
    private val items: LazyPagingItems<*>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        FooterError { items.retry() }
    }
}
