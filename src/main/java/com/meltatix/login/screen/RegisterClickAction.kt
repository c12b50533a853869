/*
 * Action for the register button. It runs onNextClick with the holder, then reports an event
 * chosen by passwordValid.
 */
package com.meltatix.login.screen

import android.content.Context

internal class RegisterClickAction(
    private val holder: RegisterViewStateHolder,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        onNextClick(holder)
        // passwordValid is read after onNextClick, so any change that call makes decides local
        // versus other.
        reportEvent(context, if (holder.passwordValid) "BussinessRegister_Register_Local" else "BussinessRegister_Register_Other")
    }
}
