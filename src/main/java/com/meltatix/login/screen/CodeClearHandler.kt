package com.meltatix.login.screen

import android.content.Context

// Refreshes the submit state and reports that the password was cleared
internal class CodeClearHandler(
    private val holder: RegisterViewStateHolder,
    private val context: Context,
) : (InputFieldState) -> Unit {
    /**
     * Refreshes the submit state before the report, so the button reflects the cleared field.
     */
    override fun invoke(it: InputFieldState) {
        holder.refreshSubmitState()
        reportEvent(context, "BussinessRegiste_PasswordDelete")
    }
}
