/*
 * Flips holder.buttonEnabled, which PasswordToggleIcon reads to choose its drawable.
 */
package com.meltatix.login.screen

internal class PasswordToggleAction(
    private val holder: RegisterViewStateHolder,
) : () -> Unit {
    override fun invoke() {
        holder.buttonEnabled = !holder.buttonEnabled
    }
}
