/*
 * Reacts to the account field's state. An empty value turns off in-progress and clears the error
 * flag and hint. Otherwise the password check runs before the view model validates the current
 * account value.
 */
package com.meltatix.login.screen

import com.meltatix.login.model.JmRegisterModel

internal class AccountInputChanged(
    private val holder: RegisterViewStateHolder,
    private val checkPassword: () -> Unit,
    private val viewModel: JmRegisterModel,
) : (InputFieldState) -> Unit {
    override operator fun invoke(it: InputFieldState) {
        if (it.value.isEmpty()) {
            holder.inProgress = false
            holder.accountState.isError = false
            holder.accountState.hint = ""
        } else {
            checkPassword()
            viewModel.validateUserName(holder.accountState.value)
        }
    }
}
