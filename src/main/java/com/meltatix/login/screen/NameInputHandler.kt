/*
 * For an account field value, clears inProgress, which stops StateIconSlot drawing its icon, then
 * reports a name-input event.
 */
package com.meltatix.login.screen

import android.content.Context

internal class NameInputHandler(
    private val holder: RegisterViewStateHolder,
    private val context: Context
) : Function1<InputFieldState, Unit> {
    override fun invoke(it: InputFieldState) {
        holder.inProgress = false
        context.reportEvent(
            pageId = "BussinessRegister_Namenput"
        )
    }
}
