/*
 * Fills a lazy list with the optional floors: one leading item, then one row per entry, with each
 * row's key and content supplied by helper lambdas built from the same list.
 */
package com.jd.jm.cbench.activity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class FloorSettingPageOtherList1(
    private val otherItems: State<SnapshotStateList<FloorItem>>,
    private val page: FloorSettingPage
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn)
        {
            // none() is true for an empty list too, so the leading item appears when there are no
            // entries or none is hidden.
            if(otherItems.value.none{it.isHide})
                item(content=FloorSettingPageOtherList12(page))
            // Reading the state once means the count, key and row lambdas all see the same list.
            val items = otherItems.value
            items(
                items.size,
                null,
                FloorSettingPageOtherListKey(items),
                FloorSettingPageOtherListItem(items, page)
            )
        }
    }
}
