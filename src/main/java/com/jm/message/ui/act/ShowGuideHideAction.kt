/*
 * Hides a bottom sheet and runs the hide callback only after the suspending hide() returns.
 */
package com.jm.message.ui.act

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private class ShowGuideHideAction(
    private val bottomSheetState: SheetState,
    private val hide: () -> Unit
) {
    suspend fun hideSheet() {
        bottomSheetState.hide()
        hide.invoke()
    }
}
