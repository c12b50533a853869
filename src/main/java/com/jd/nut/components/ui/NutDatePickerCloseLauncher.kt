/*
 * Lets non-suspending callers close the date picker sheet: each invoke launches a coroutine in the
 * given scope that runs NutDatePickerCloseSheet.
 */
package com.jd.nut.components.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class NutDatePickerCloseLauncher(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Returns at once; hiding and onClose happen later.
        coroutineScope.launch {
            NutDatePickerCloseSheet(sheetState, onClose).invoke()
        }
    }
}
