/*
 * Callback run when the account field gains focus: updateField marks accountState focused and is
 * given AccountNameInputAction as its field action.
 */
package com.meltatix.login.screen

import android.content.Context

internal class AccountFocusGained(
    private val holder: RegisterViewStateHolder,
    private val context: Context
) : () -> Unit {
    override operator fun invoke() {
        updateField(holder.accountState, focused = true, AccountNameInputAction(holder, context))
    }
}
