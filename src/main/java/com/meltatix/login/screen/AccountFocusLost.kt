/*
 * Callback run when the account field loses focus: updateField marks accountState unfocused and is
 * given AccountInputChanged, which then resets or validates the account entry.
 */
package com.meltatix.login.screen

import com.meltatix.login.model.JmRegisterModel

internal class AccountFocusLost(
    private val holder: RegisterViewStateHolder,
    private val checkPassword: () -> Unit,
    private val viewModel: JmRegisterModel,
) : () -> Unit {
    override operator fun invoke() {
        updateField(holder.accountState, focused = false, AccountInputChanged(holder, checkPassword, viewModel))
    }
}
