/*
 * Renders a report's audit time as a row value, but only for handled items.
 */
package jd.dd.waiter.v3.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import jd.dd.network.response.RiskReportItem

/**
 * Audit time value renderer.
 */
internal class RecordCardAuditTimeValue(
    private val item: RiskReportItem,
    private val auditTimeText: String
) {
    @Composable
    fun invoke(labeledRow: RowScope) {
        // Only handleStatus 1 shows auditTimeText; other statuses pass an empty string.
        ValueText(if (item.handleStatus == 1) auditTimeText else "")
    }
}
