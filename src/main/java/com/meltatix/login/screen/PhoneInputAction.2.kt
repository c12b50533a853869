/*
 * Field action that ignores the state it is given and only reports the fixed phone-input event key
 * through reportError.
 */
package com.meltatix.login.screen

import android.content.Context

internal class PhoneInputAction(
    private val context: Context,
) : (InputFieldState) -> Unit {
    override operator fun invoke(it: InputFieldState) {
        reportError(context, "BussinessRegister_PhoneInput")
    }
}
