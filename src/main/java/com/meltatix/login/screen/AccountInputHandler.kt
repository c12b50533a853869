/*
 * Reacts to an account field value. An empty value clears progress, error and hint, then returns
 * early, so no validation request is sent. Otherwise the password check runs before the name is
 * sent for validation.
 */
package com.meltatix.login.screen

import com.meltatix.login.model.JmRegisterModel

internal class AccountInputHandler(
    private val holder: RegisterViewStateHolder,
    private val checkPassword: () -> Unit,
    private val viewModel: JmRegisterModel
) : Function1<InputFieldState, Unit> {
    override fun invoke(it: InputFieldState) {
        if (it.value.isEmpty()) {
            holder.inProgress = false
            holder.accountState.error = false
            holder.accountState.hint = ""
            return
        }
        checkPassword()
        viewModel.validateUserName(holder.accountState.value)
    }
}
