/*
 * Renders one account row for a lazy list by reading the entry at the given index from items.
 */
package com.jm.message.ui.act

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.jm.message.viewmodel.MultiAccountInfo

/**
 * 账号列表项内容，最后一项单独标记
 */
class AccountListItemContent(
    private val items: List<MultiAccountInfo>,
    private val allItems: List<MultiAccountInfo>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The last-row flag compares against allItems.size, not items.size, so it is only set when
        // the index is the final one in allItems.
        showAccountItem(items[index], index == allItems.size - 1)
    }
}
