/*
 * Marks the password field untouched through updateField, passing a handler that runs the password
 * check as its clear callback.
 */
package com.meltatix.login.screen

internal class PasswordClearAction(
    private val holder: RegisterViewStateHolder,
    private val checkPassword: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        updateField(holder.codeState, isTouched = false, onCleared = ClearThenCheckHandler(checkPassword))
    }
}
