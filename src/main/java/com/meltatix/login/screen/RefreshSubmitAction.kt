/*
 * Adapter that ignores the InputFieldState it receives and asks the holder to recompute its submit
 * state.
 */
package com.meltatix.login.screen

internal class RefreshSubmitAction(
    private val holder: RegisterViewStateHolder
) : (InputFieldState) -> Unit {

    override fun invoke(it: InputFieldState) {
        holder.refreshSubmitState()
    }
}
