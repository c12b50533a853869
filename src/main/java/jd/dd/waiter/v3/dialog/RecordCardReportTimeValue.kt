/*
 * Renders an already formatted report time string as a row value, unchanged.
 */
package jd.dd.waiter.v3.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Report time value renderer.
 */
internal class RecordCardReportTimeValue(private val reportTimeText: String) {
    @Composable
    fun invoke(labeledRow: RowScope) {
        ValueText(reportTimeText)
    }
}
