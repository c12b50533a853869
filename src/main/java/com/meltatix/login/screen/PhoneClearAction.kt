/*
 * Clear handler for the phone field: it recomputes the holder's submit state first, then reports a
 * fixed delete event key through reportError.
 */
package com.meltatix.login.screen

import android.content.Context

internal class PhoneClearAction(
    private val holder: RegisterViewStateHolder,
    private val context: Context,
) : (InputFieldState) -> Unit {
    override operator fun invoke(it: InputFieldState) {
        holder.refreshSubmitState()
        reportError(context, "BussinessRegister_PhoneDelete")
    }
}
