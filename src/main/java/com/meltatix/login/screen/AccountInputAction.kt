/*
 * Turns account-field input into a zero-argument callback that asks the account field state to
 * update, handing it a new AccountInputHandler each time.
 */
package com.meltatix.login.screen

import com.meltatix.login.model.JmRegisterModel

internal class AccountInputAction(
    private val holder: RegisterViewStateHolder,
    private val checkPassword: () -> Unit,
    private val viewModel: JmRegisterModel
) : Function0<Unit> {
    override fun invoke() {
        holder.accountState.updateField(
            touchedOnly = false,
            onValue = AccountInputHandler(holder, checkPassword, viewModel)
        )
    }
}
