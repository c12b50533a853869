/*
 * Hides the date picker sheet, then reports the close.
 */
package com.jd.nut.components.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class NutDatePickerCloseSheet(
    private val sheetState: SheetState,
    private val onClose: () -> Unit
) {
    suspend operator fun invoke() {
        // Suspends until hiding finishes, so onClose runs only afterwards.
        sheetState.hide()
        onClose.invoke()
    }
}
