/*
 * Turns a confirm action into a function taking the selected strings, hiding the sheet before
 * passing them on.
 */
package com.jd.nut.components.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class ConfirmHandler(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onConfirm: (selectedCategories: List<String>) -> Unit
) : (List<String>) -> Unit {
    override fun invoke(selection: List<String>) {
        // invoke returns before hiding ends; onConfirm gets the selection only afterwards.
        coroutineScope.launch {
            hideSheetAndConfirm(sheetState, onConfirm, selection)
        }
    }
}
