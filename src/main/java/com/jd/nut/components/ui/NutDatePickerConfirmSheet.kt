/*
 * Hides the date picker sheet, then hands onConfirm the selected date, formatted by formatDate for
 * the picker type.
 */
package com.jd.nut.components.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class NutDatePickerConfirmSheet(
    private val sheetState: SheetState,
    private val onConfirm: (String) -> Unit,
    private val type: DatePickerType,
    private val selectDate: MutableState<NutDate>
) {
    suspend operator fun invoke() {
        sheetState.hide()
        // The date is read only after hide returns.
        onConfirm.invoke(formatDate(type, selectDate.value))
    }
}
