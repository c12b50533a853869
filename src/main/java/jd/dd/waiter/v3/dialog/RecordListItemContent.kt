package jd.dd.waiter.v3.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jd.dd.network.response.RiskReportItem

/**
 * Renders the record card for the item at the given index.
 */
internal class RecordListItemContent(
    private val items: List<RiskReportItem>,
    private val myPin: String
) {
    @Composable
    fun invoke(itemScope: LazyItemScope, index: Int) {
        // Index must be within items, which should match the count given to the list.
        val item = items[index]
        RecordCard(myPin = myPin, item = item)
    }
}
