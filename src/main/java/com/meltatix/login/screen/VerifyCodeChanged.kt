/*
 * Handles each edit of the verification code. It stores the code in phoneState and posts true to
 * finishLiveData when the code is empty or holder.agreed is false. It then sets a hint and
 * refreshes submit state.
 */
package com.meltatix.login.screen

import com.meltatix.login.model.JmRegisterModel

internal class VerifyCodeChanged(
    private val holder: RegisterViewStateHolder,
    private val viewModel: JmRegisterModel
) : (String) -> Unit {
    override operator fun invoke(it: String) {
        holder.phoneState.value = it
        viewModel.finishLiveData.postValue(it.isEmpty() || !holder.agreed)
        // The agreed check comes first, so its hint wins when both conditions apply.
        if (!holder.agreed) {
            holder.phoneState.hint = "请获取验证码"
        } else if (it.isEmpty()) {
            holder.phoneState.hint = "请输入正确的验证码"
        }
        holder.phoneState.focused = it.isNotEmpty() && holder.phoneState.touched
        holder.refreshSubmitState()
    }
}
