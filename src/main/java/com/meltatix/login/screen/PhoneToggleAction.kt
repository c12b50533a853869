/*
 * Flips the holder's password validity flag. When the flag turns false, the passwordState text is
 * checked again as a phone number. Empty text resets the field and returns early, so the submit
 * refresh at the end is skipped. Any other length than 11 sets the format hint and posts true to
 * enabledLiveData, and so does an invalid 11-character number.
 */
package com.meltatix.login.screen

import com.meltatix.login.model.JmRegisterModel

internal class PhoneToggleAction(
    private val holder: RegisterViewStateHolder,
    private val viewModel: JmRegisterModel,
    private val viewState: RegisterViewStateHolder,
) : () -> Unit {
    override operator fun invoke() {
        holder.setPasswordValid(!holder.passwordValid)
        if (holder.passwordValid) {
            // When the flag becomes true, the field is only reset and nothing is posted to
            // enabledLiveData.
            holder.passwordState.reset()
        } else {
            val text = holder.passwordState.value
            if (text.isEmpty()) {
                holder.setPhoneValid(false)
                holder.passwordState.reset()
                return
            }
            val valid = text.isPhoneNumber()
            holder.setPhoneValid(valid)
            if (text.length == 11) {
                if (!valid) {
                    holder.passwordState.hint = "请输入正确格式的手机号"
                    viewModel.enabledLiveData.postValue(true)
                } else {
                    viewModel.enabledLiveData.postValue(false)
                }
                holder.firstLaunch = false
            } else {
                holder.firstLaunch = true
                holder.passwordState.hint = "请输入正确格式的手机号"
                viewModel.enabledLiveData.postValue(true)
            }
        }
        viewState.refreshSubmitState()
    }

}
