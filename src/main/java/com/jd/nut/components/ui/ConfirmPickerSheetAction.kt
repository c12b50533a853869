package com.jd.nut.components.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Nut UI picker confirmation action.
 *
 * Runs asynchronously, hides the picker bottom sheet, and reports the confirmed selected values.
 */
private class ConfirmPickerSheetAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onConfirm: (Map<Int, PickerOption>) -> Unit,
    private val selectList: SnapshotStateMap<Int, PickerOption>
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // Hiding comes first, so the values are reported after the sheet has closed.
            sheetState.hide()
            // The live snapshot map is passed, not a copy, so later changes to selectList are
            // visible to whoever keeps it.
            onConfirm(selectList)
        }
    }
}
