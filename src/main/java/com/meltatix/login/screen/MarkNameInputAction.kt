/*
 * Zero-argument callback calling updateField on the holder's name input with true, the counterpart
 * of ClearNameInputAction.
 */
package com.meltatix.login.screen

internal class MarkNameInputAction(private val holder: RegisterViewStateHolder) : () -> Unit {
    override fun invoke() {
        updateField(holder.nameInput, true)
    }
}
