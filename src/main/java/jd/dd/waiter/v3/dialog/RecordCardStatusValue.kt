/*
 * Renders a report's handle status as a row value through StatusValue.
 */
package jd.dd.waiter.v3.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import jd.dd.network.response.RiskReportItem

/**
 * Handled-status value renderer.
 */
internal class RecordCardStatusValue(private val item: RiskReportItem) {
    @Composable
    fun invoke(labeledRow: RowScope) {
        // StatusValue runs with labeledRow as its receiver, inside that RowScope.
        with(labeledRow) { StatusValue(item.handleStatus) }
    }
}
