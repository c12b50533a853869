/*
 * Takes the code typed into the holder's name input. If it is empty, it shows a toast and stops.
 * Otherwise it asks the view model to verify it along with registerResult and the phone number.
 */
package com.meltatix.login.screen

import com.meltatix.login.model.JmRegisterModel

internal class SubmitVoiceCodeAction(
    private val holder: RegisterViewStateHolder,
    private val actionListener: RegisterActionListener,
    private val viewModel: JmRegisterModel,
) : () -> Unit {
    override fun invoke() {
        val code = holder.nameInput.text
        if (code.isEmpty()) {
            actionListener.showToast(false, message = "请输入验证码")
            return
        }
        // Nothing is sent while registerResult is null.
        holder.registerResult?.let { voiceCode ->
            viewModel.verifyVoiceCode(voiceCode, code, holder.phoneNumber)
        }
    }
}
