/*
 * Focus-lost callback for the passwordState field: updateField marks it unfocused and is given
 * PhoneVerifyAction, which checks the number's format and may resume a pending submit.
 */
package com.meltatix.login.screen

import android.content.Context
import com.meltatix.login.model.JmRegisterModel

internal class PhoneFocusLost(
    private val holder: RegisterViewStateHolder,
    private val viewModel: JmRegisterModel,
    private val context: Context
) : () -> Unit {
    override operator fun invoke() {
        updateField(holder.passwordState, focused = false, PhoneVerifyAction(holder, viewModel, context))
    }
}
