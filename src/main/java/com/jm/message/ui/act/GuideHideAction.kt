/*
 * Callback that first animates the bottom sheet closed, then runs hide once that suspending
 * animation returns.
 */
package com.jm.message.ui.act

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GuideHideAction(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val hide: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            // If this suspension is cancelled, the hide() call below is never reached.
            bottomSheetState.hide()
            hide()
        }
    }

}
