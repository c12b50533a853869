/*
 * Lets non-suspending callers confirm a date: each invoke launches a coroutine that runs
 * NutDatePickerConfirmSheet with the picker type and selected-date state.
 */
package com.jd.nut.components.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class NutDatePickerConfirmLauncher(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onConfirm: (String) -> Unit,
    private val type: DatePickerType,
    private val selectDate: MutableState<NutDate>
) : () -> Unit {
    override fun invoke() {
        // Passes the state, not its value, so the date is read later.
        coroutineScope.launch {
            NutDatePickerConfirmSheet(sheetState, onConfirm, type, selectDate).invoke()
        }
    }
}
