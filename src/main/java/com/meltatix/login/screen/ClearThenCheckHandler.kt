/*
 * Adapts a no-argument password check into a field-state callback, ignoring the state it receives.
 */
package com.meltatix.login.screen

/** Runs the password check. */
internal class ClearThenCheckHandler(
    private val checkPassword: () -> Unit,
) : (InputFieldState) -> Unit {
    override fun invoke(it: InputFieldState) {
        checkPassword()
    }
}
