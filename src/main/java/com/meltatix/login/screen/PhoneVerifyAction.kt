/*
 * Runs when the passwordState field loses focus. A non-empty value is checked with isPhoneNumber,
 * which decides the hint and the enabled flag, and a verify event is reported either way. An empty
 * value changes nothing.
 */
package com.meltatix.login.screen

import android.content.Context
import com.meltatix.login.model.JmRegisterModel

internal class PhoneVerifyAction(
    private val holder: RegisterViewStateHolder,
    private val viewModel: JmRegisterModel,
    private val context: Context,
) : (InputFieldState) -> Unit {
    override operator fun invoke(it: InputFieldState) {
        if (holder.passwordState.value.isNotEmpty()) {
            if (!holder.passwordState.value.isPhoneNumber()) {
                viewModel.enabledLiveData.postValue(true)
                holder.passwordState.hint = "请输入正确格式的手机号"
                // The hint that was just set is sent as the error message, so the report carries
                // the format warning.
                reportError(context, "BussinessRegister_VerifyPhone", errorMessage = holder.passwordState.hint)
            } else {
                reportError(context, "BussinessRegister_VerifyPhone")
                viewModel.enabledLiveData.postValue(false)
            }
            holder.firstLaunch = false
            // continue a pending submit once the phone field has been checked
            if (holder.submitting) {
                onNextClick(holder)
            }
        }
    }
}
