/*
 * Renders an already formatted pin string as a row value, unchanged.
 */
package jd.dd.waiter.v3.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Pin value renderer.
 */
internal class RecordCardPinValue(private val displayPin: String) {
    @Composable
    fun invoke(labeledRow: RowScope) {
        ValueText(displayPin)
    }
}
