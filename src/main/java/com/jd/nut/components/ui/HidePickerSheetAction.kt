package com.jd.nut.components.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Nut UI picker sheet dismissal action.
 *
 * Runs asynchronously, hides the picker bottom sheet, and invokes the close callback once hiding
 * has finished.
 */
@OptIn(ExperimentalMaterial3Api::class)
private class HidePickerSheetAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // hide() suspends until the sheet animation finishes, which is why it runs in a launched
        // coroutine.
        coroutineScope.launch {
            sheetState.hide()
            // Runs only after hide() returns, so onClose is skipped if the coroutine is cancelled
            // during the animation.
            onClose()
        }
    }
}
