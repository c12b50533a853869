/*
 * Builds a click modifier that hides a Material 3 bottom sheet and then reports the dismissal. It
 * sets indication to null, so the tap shows no ripple.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class SheetDismissClickable(
    private val interactionSource: MutableInteractionSource,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismissRequest: (() -> Unit)?
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember has no key, so the interaction source from the first composition is kept, even
        // if a different one is passed later.
        val remember = remember { interactionSource }
        return modifier.clickable(
            interactionSource = remember,
            indication = null,
            onClick = {
                scope.launch {
                    // hide suspends until the sheet finishes hiding. If that coroutine is
                    // cancelled, the callback below does not run.
                    sheetState.hide()
                    // The callback is optional and is called only after the sheet has been hidden.
                    onDismissRequest?.invoke()
                }
            }
        )
    }
}
