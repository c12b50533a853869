/*
 * Hides the sheet first and then passes the given selection, unchanged, to onConfirm.
 */
package com.jd.nut.components.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheetAndConfirm(
    sheetState: SheetState,
    onConfirm: (selectedCategories: List<String>) -> Unit,
    selection: List<String>
) {
    sheetState.hide()
    // Not reached if the hide is cancelled.
    onConfirm(selection)
}
