/*
 * Packages a close action as a no-argument function that a click can call directly.
 */
package com.jd.nut.components.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class CloseHandler(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Hiding suspends, so invoke launches it and returns at once; onClose runs afterwards.
        coroutineScope.launch {
            hideSheetAndClose(sheetState, onClose)
        }
    }
}
