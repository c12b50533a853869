/*
 * Handles choice 0 of the agreement confirmation: it clears the pending-verification flag and
 * reports a confirm-agreement event tagged with choice 0. The event name depends on whether the
 * password is valid.
 */
package com.meltatix.login.screen

import android.content.Context

internal class AgreementChoice0Action(
    private val holder: RegisterViewStateHolder,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        holder.verifyPending = false
        reportEvent(context, if (holder.passwordValid) "BussinessRegister_ConfirmAgreement_Local" else "BussinessRegister_ConfirmAgreement_Other", null, null, mutableMapOf("jm_login_BussinessRegister_ConfirmAgreement_Other_Choice" to 0))
    }
}
