/*
 * Handles each edit of the phone text. The text is stored in passwordState only when it has at
 * most 11 characters, but validity is always recorded from the full input. Only an 11-character
 * input sets firstLaunch to false and can post true to enabledLiveData, when it is invalid. Every
 * call also clears phoneState's value and refreshes submit state.
 */
package com.meltatix.login.screen

import com.meltatix.login.model.JmRegisterModel

internal class PhoneNumberChanged(
    private val holder: RegisterViewStateHolder,
    private val viewModel: JmRegisterModel
) : (String) -> Unit {
    override operator fun invoke(it: String) {
        if(it.length <= 11) {
            holder.passwordState.value = it
        }
        val valid = it.isNotEmpty() && it.isPhoneNumber()
        holder.setPhoneValid(valid)
        // a complete phone number has 11 digits
        if (it.length == 11) {
            if (!valid) {
                holder.passwordState.hint = "请输入正确格式的手机号"
                viewModel.enabledLiveData.postValue(true)
            } else {
                viewModel.enabledLiveData.postValue(false)
            }
            holder.firstLaunch = false
        } else {
            holder.firstLaunch = true
            viewModel.enabledLiveData.postValue(false)
        }
        holder.phoneState.value = ""
        // Focus is kept only when there is text and the field has already been touched.
        holder.passwordState.focused = it.isNotEmpty() && holder.passwordState.touched
        holder.refreshSubmitState()
    }
}
