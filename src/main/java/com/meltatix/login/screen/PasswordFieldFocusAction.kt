package com.meltatix.login.screen

import android.content.Context

/** Updates the password field as touched and tracks the input. */
internal class PasswordFieldFocusAction(
    private val holder: RegisterViewStateHolder,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // The field is marked touched. The callback reports an input event and does not clear
        // anything.
        updateField(holder.codeState, isTouched = true, onCleared = PasswordInputTrackHandler(context))
    }
}
