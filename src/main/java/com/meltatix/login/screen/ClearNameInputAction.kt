/*
 * Zero-argument callback that calls updateField on the holder's name input with false.
 */
package com.meltatix.login.screen

internal class ClearNameInputAction(private val holder: RegisterViewStateHolder) : () -> Unit {
    override fun invoke() {
        updateField(holder.nameInput, false)
    }
}
