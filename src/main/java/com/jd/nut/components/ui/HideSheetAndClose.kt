package com.jd.nut.components.ui

import androidx.compose.material3.SheetState

internal suspend fun hideSheetAndClose(
    sheetState: SheetState,
    onClose: () -> Unit,
) {
    sheetState.hide()
    // Called only after the hide animation completes, not while the sheet is still visible.
    onClose()
}
