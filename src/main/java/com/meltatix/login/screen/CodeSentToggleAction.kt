/*
 * Flips the holder's codeSent flag each time it is invoked.
 */
package com.meltatix.login.screen

internal class CodeSentToggleAction(
    private val holder: RegisterViewStateHolder,
) : () -> Unit {
    override fun invoke() {
        holder.codeSent = !holder.codeSent
    }
}
