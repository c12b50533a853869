/*
 * Field-state callback that ignores its argument and reports a password-input event through the
 * given context.
 */
package com.meltatix.login.screen

import android.content.Context

/** Track password input. */
internal class PasswordInputTrackHandler(
    private val context: Context,
) : (InputFieldState) -> Unit {
    override fun invoke(it: InputFieldState) {
        reportEvent(context, "BussinessRegister_PasswordInput")
    }
}
