/*
 * Callback that hides the soft keyboard if a controller exists, then clears focus. A null
 * controller only skips the hide step.
 */
package com.meltatix.login.screen

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardAndClearFocus(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager
) : Function0<Unit> {
    override fun invoke() {
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
