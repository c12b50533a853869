/*
 * Test list content that emits itemCount items labelled in descending order.
 */
package com.jm.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState

private class TestRefreshLazyContent(
    private val itemCount: MutableState<Int>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(itemCount.value) {
            // A count of 3 gives Item 3, Item 2, Item 1.
            Text("Item ${itemCount.value - it}")
        }
    }
}
