/*
 * Voice-SMS click handler: it sets the busy and sending flags and the sending label, then asks the
 * view model for a voice SMS using values from registerResult.
 */
package com.meltatix.login.screen

import com.meltatix.login.model.JmRegisterModel

internal class RequestVoiceSmsAction(
    private val holder: RegisterViewStateHolder,
    private val viewModel: JmRegisterModel
) : () -> Unit {

    override fun invoke() {
        holder.busy = true
        holder.countdownLabel = "发送中"
        holder.sendingCode = true
        viewModel.requestVoiceSms(
            holder.registerResult?.token ?: "",
            holder.registerResult?.name ?: "",
            holder.registerResult?.passWord ?: ""
        )
    }
}
