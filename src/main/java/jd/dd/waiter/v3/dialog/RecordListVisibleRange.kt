package jd.dd.waiter.v3.dialog

import androidx.compose.foundation.lazy.LazyListState
import jd.dd.network.response.RiskReportItem

/**
 * Pairs the last visible index (-1 if none) with the record count.
 */
internal class RecordListVisibleRange(
    private val listState: LazyListState,
    private val records: List<RiskReportItem>
) : () -> Pair<Int, Int> {
    /**
     * Read from layout info, so it reflects the last measured frame, e.g. item 17 visible of 20
     * gives (17, 20).
     */
    override fun invoke(): Pair<Int, Int> =
        (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1) to records.size
}
