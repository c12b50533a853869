/*
 * Hides the sheet, then calls onClose; if hiding is cancelled, onClose is skipped.
 */
package com.jd.nut.components.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheetAndClose(
    sheetState: SheetState,
    onClose: () -> Unit,
) {
    sheetState.hide()
    onClose()
}
