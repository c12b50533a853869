/*
 * Callback that takes one fetched page of risk reports and writes it into shared Compose state. It
 * flattens the page's groups into records, then updates the total count, current page and whether
 * more pages remain.
 */
package jd.dd.waiter.v3.dialog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import jd.dd.network.response.RiskReportItem
import jd.dd.network.response.RiskReportListResult

/**
 * Applies one page to the record list.
 */
internal class BlacklistRecordLoadPage(
    private val target: Int,
    private val records: SnapshotStateList<RiskReportItem>,
    private val isLoading: MutableState<Boolean>,
    private val loaded: MutableState<Boolean>,
    private val count: MutableIntState,
    private val page: MutableIntState,
    private val hasMore: MutableState<Boolean>
) : (RiskReportListResult?) -> Unit {
    override fun invoke(result: RiskReportListResult?) {
        // Both flags change even on a null result, so a failed fetch still ends loading while
        // records, count, page and hasMore stay unchanged.
        isLoading.value = false
        loaded.value = true
        if (result != null) {
            // Page 1 replaces the list; any other target appends.
            if (target == 1) records.clear()
            val nextItems = result.data.flatMap { group -> group.riskReportDetailInfoList }
            records.addAll(nextItems)
            count.intValue = result.count
            page.intValue = target
            // For example, 20 records against a count of 45 gives true, while an empty page stops
            // paging even if records.size is below count.
            hasMore.value = nextItems.isNotEmpty() && records.size < result.count
        }
    }
}
