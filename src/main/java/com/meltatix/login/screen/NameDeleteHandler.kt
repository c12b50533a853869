/*
 * When the account field is cleared, recomputes the submit state, then reports a name-delete event
 * under a fixed page id.
 */
package com.meltatix.login.screen

import android.content.Context

internal class NameDeleteHandler(
    private val holder: RegisterViewStateHolder,
    private val context: Context
) : Function1<InputFieldState, Unit> {
    override fun invoke(it: InputFieldState) {
        holder.refreshSubmitState()
        context.reportEvent(
            pageId = "BussinessRegiste_NameDelete"
        )
    }
}
