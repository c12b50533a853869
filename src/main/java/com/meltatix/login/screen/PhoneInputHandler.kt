/*
 * Handles a phone field value. If the holder's agreed flag is false, posts true to the model's
 * finishLiveData and sets a fixed hint on the phone field. The code-input event is reported in
 * either case.
 */
package com.meltatix.login.screen

import android.content.Context
import com.meltatix.login.model.JmRegisterModel

internal class PhoneInputHandler(
    private val holder: RegisterViewStateHolder,
    private val viewModel: JmRegisterModel,
    private val context: Context
) : Function1<InputFieldState, Unit> {
    override fun invoke(it: InputFieldState) {
        if (!holder.agreed) {
            viewModel.finishLiveData.postValue(true)
            holder.phoneState.hint = "请获取验证码"
        }
        context.reportEvent(
            pageId = "BussinessRegister_CodeInput"
        )
    }
}
