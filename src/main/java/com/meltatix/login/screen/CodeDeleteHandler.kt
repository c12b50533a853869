/*
 * When the phone field is cleared, recomputes whether submitting is allowed, then reports a delete
 * event under a fixed page id.
 */
package com.meltatix.login.screen

import android.content.Context

internal class CodeDeleteHandler(
    private val holder: RegisterViewStateHolder,
    private val context: Context
) : Function1<InputFieldState, Unit> {
    override fun invoke(it: InputFieldState) {
        holder.refreshSubmitState()
        context.reportEvent(
            pageId = "BussinessRegister_CodeDelete"
        )
    }
}
