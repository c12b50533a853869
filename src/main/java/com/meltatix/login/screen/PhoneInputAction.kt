/*
 * Callback that asks the phone field to update with touchedOnly set to true, passing a
 * PhoneInputHandler built from the same holder, model and context.
 */
package com.meltatix.login.screen

import android.content.Context
import com.meltatix.login.model.JmRegisterModel

internal class PhoneInputAction(
    private val holder: RegisterViewStateHolder,
    private val viewModel: JmRegisterModel,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        holder.phoneState.updateField(
            touchedOnly = true,
            onValue = PhoneInputHandler(holder, viewModel, context)
        )
    }
}
