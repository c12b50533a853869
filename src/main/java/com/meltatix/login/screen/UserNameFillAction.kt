/*
 * Copies viewState's existingAccount into the account field and passes the same value to the view
 * model's setUserName. The password check then runs against the filled-in value.
 */
package com.meltatix.login.screen

import com.meltatix.login.model.JmRegisterModel

internal class UserNameFillAction(
    private val holder: RegisterViewStateHolder,
    private val viewState: RegisterViewStateHolder,
    private val viewModel: JmRegisterModel,
    private val checkPassword: () -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        holder.accountState.value = viewState.existingAccount
        viewModel.setUserName(viewState.existingAccount)
        checkPassword()
    }
}
