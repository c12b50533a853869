/*
 * Callback that asks the account field to update with touchedOnly set to true, passing a
 * NameInputHandler for the value.
 */
package com.meltatix.login.screen

import android.content.Context

internal class NameInputAction(
    private val holder: RegisterViewStateHolder,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        holder.accountState.updateField(
            touchedOnly = true,
            onValue = NameInputHandler(holder, context)
        )
    }
}
