/*
 * Callback that asks the phone field to update with touchedOnly set to false, without passing a
 * value handler.
 */
package com.meltatix.login.screen

internal class PhoneResetAction(
    private val holder: RegisterViewStateHolder
) : Function0<Unit> {
    override fun invoke() {
        holder.phoneState.updateField(touchedOnly = false)
    }
}
