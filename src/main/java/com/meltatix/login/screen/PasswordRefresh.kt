/*
 * Copies existingAccount from viewState into the account field, sets it as the model's user name,
 * then runs the password check again.
 */
package com.meltatix.login.screen

import com.meltatix.login.model.JmRegisterModel

internal class PasswordRefresh(
    private val holder: RegisterViewStateHolder,
    private val viewState: RegisterViewStateHolder,
    private val viewModel: JmRegisterModel,
    private val checkPassword: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        holder.accountState.value = viewState.existingAccount
        viewModel.setUserName(viewState.existingAccount)
        checkPassword()
    }
}
