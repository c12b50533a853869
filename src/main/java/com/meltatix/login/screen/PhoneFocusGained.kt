/*
 * Focus-gained callback for the passwordState field: updateField marks it focused and is given
 * PhoneInputAction, which only reports an input event.
 */
package com.meltatix.login.screen

import android.content.Context

internal class PhoneFocusGained(
    private val holder: RegisterViewStateHolder,
    private val context: Context
) : () -> Unit {
    override operator fun invoke() {
        updateField(holder.passwordState, focused = true, PhoneInputAction(context))
    }
}
