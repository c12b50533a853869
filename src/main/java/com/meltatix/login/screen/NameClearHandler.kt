/*
 * Clear callback for the name field. It refreshes submit state, then reports a name-deletion
 * event, ignoring the state argument.
 */
package com.meltatix.login.screen

import android.content.Context

internal class NameClearHandler(
    private val holder: RegisterViewStateHolder,
    private val context: Context,
) : (InputFieldState) -> Unit {
    override fun invoke(it: InputFieldState) {
        holder.refreshSubmitState()
        reportEvent(context, "BussinessRegiste_NameDelete")
    }
}
