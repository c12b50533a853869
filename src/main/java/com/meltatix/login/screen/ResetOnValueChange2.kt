/*
 * Stores a new account value and clears progress, error and hint. Sets focused only for non-empty
 * text on a touched field, then recomputes the submit state.
 */
package com.meltatix.login.screen

internal class ResetOnValueChange2(
    private val holder: RegisterViewStateHolder
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        holder.accountState.value = it
        holder.canSubmit = true
        holder.inProgress = false
        holder.accountState.error = false
        holder.accountState.hint = ""
        holder.accountState.focused = it.isNotEmpty() && holder.accountState.touched
        holder.refreshSubmitState()
    }
}
