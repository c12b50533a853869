/*
 * Handles choice 1 of the agreement confirmation: it clears the pending-verification flag, marks
 * the code as sent, continues through onNextClick, and reports the confirm-agreement event tagged
 * with choice 1.
 */
package com.meltatix.login.screen

import android.content.Context

internal class AgreementChoice1Action(
    private val holder: RegisterViewStateHolder,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        holder.verifyPending = false
        // Both flags are set before onNextClick receives the holder.
        holder.codeSent = true
        onNextClick(holder)
        reportEvent(context, if (holder.passwordValid) "BussinessRegister_ConfirmAgreement_Local" else "BussinessRegister_ConfirmAgreement_Other", null, null, mutableMapOf("jm_login_BussinessRegister_ConfirmAgreement_Other_Choice" to 1))
    }
}
