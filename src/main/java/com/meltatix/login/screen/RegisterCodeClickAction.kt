/*
 * Click handler for the get-code button. With no network it shows a toast and returns early.
 * Otherwise a valid phone number leads to a captcha-session request, and an empty or invalid one
 * leads to a toast asking for a phone number. In both of these cases it then marks the agreement,
 * resets the code field and reports an event.
 */
package com.meltatix.login.screen

import android.app.Activity
import android.content.Context
import com.meltatix.login.model.JmRegisterModel

internal class RegisterCodeClickAction(
    private val actionListener: RegisterActionListener,
    private val holder: RegisterViewStateHolder,
    private val viewModel: JmRegisterModel,
    private val context: Context,
    private val viewState: RegisterViewStateHolder
) : () -> Unit {
    override fun invoke() {
        if (!actionListener.isNetworkAvailable()) {
            actionListener.showToast(show = false, messageRes = R.string.lib_login_network_error_tip)
            return
        }
        val input = holder.phoneState.value
        if (input.isNotEmpty() && isPhoneNumber(input)) {
            holder.busy = true
            holder.countdownLabel = "发送中"
            holder.sendingCode = true
            // The cast requires context to be an Activity; any other Context throws
            // ClassCastException here.
            viewModel.requestCaptchaSid(context as Activity, input)
            holder.codeState.value = ""
        } else {
            actionListener.showToast(
                show = false,
                message = "获取验证码前请输入手机号"
            )
        }
        // This runs after either branch, so the agreement flag, the code reset and the event
        // happen even when the phone check fails.
        viewState.agreed = true
        holder.codeState.reset()
        reportEvent(context, "BussinessRegister_GetCode")
    }
}
