/*
 * Field action for account input: it ignores the state passed in, turns off the holder's
 * in-progress flag and reports a fixed event key through reportError.
 */
package com.meltatix.login.screen

import android.content.Context

internal class AccountNameInputAction(
    private val holder: RegisterViewStateHolder,
    private val context: Context,
) : (InputFieldState) -> Unit {
    override operator fun invoke(it: InputFieldState) {
        holder.inProgress = false
        reportError(context, "BussinessRegister_Namenput")
    }
}
