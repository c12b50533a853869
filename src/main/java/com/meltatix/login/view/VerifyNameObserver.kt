/*
 * Applies a name-verification result to the form, then marks the name as checked, re-runs
 * checkContinueRegister and tracks the result's code and message.
 */
package com.meltatix.login.view

import android.view.View
import com.jm.sdk.login.R
import com.jm.sdk.login.databinding.ActivityRegisterLayoutBinding
import com.meltatix.login.model.JmRegisterModel

internal class VerifyNameObserver(
    private val binding: ActivityRegisterLayoutBinding,
    private val colorRed: Int,
    private val colorGray: Int,
    private val activity: JmRegisterActivity,
    private val colorBlack: Int
) : Function1<JmRegisterModel.InputError, Unit> {
    override fun invoke(error: JmRegisterModel.InputError) {
        // isSuccess, held as hasError, drives every branch below: true gives the check icon, a
        // visible subtitle and a red divider.
        val hasError = error.isSuccess
        // 提示文案
        val message = error.message
        binding.backIcon.visibility = View.VISIBLE
        binding.backIcon.setImageResource(if (hasError) R.drawable.jm_register_check else R.drawable.jm_register_uncheck)
        binding.subtitleText.visibility = if (hasError) View.VISIBLE else View.INVISIBLE
        binding.divider1.setBackgroundColor(if (hasError) colorRed else colorGray)
        // A true result with a non-empty hint hands it to replaceAccountName instead of writing
        // message; a false result still sets black message text on the hidden subtitle.
        if (hasError && error.hint.isNotEmpty()) {
            activity.replaceAccountName(error.hint)
        } else {
            binding.subtitleText.setTextColor(if (hasError) colorRed else colorBlack)
            binding.subtitleText.text = message
        }

        activity.nameUnCheck = false
        activity.checkContinueRegister()
        activity.trackClick("BussinessRegister_VerifyName", error.codeText, error.message)
    }
}
