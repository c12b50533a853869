/*
 * Styles loginText and divider4 from a Boolean password flag, then clears the activity's
 * passwordUnCheck and asks it to re-run checkContinueRegister.
 */
package com.meltatix.login.view

import android.view.View
import com.jm.sdk.login.databinding.ActivityRegisterLayoutBinding

internal class PasswordObserver(
    private val binding: ActivityRegisterLayoutBinding,
    private val colorRed: Int,
    private val colorBlack: Int,
    private val colorGray: Int,
    private val activity: JmRegisterActivity
) : Function1<Boolean, Unit> {
    override fun invoke(pwd: Boolean) {
        binding.loginText.visibility = if (pwd) View.VISIBLE else View.INVISIBLE
        binding.loginText.setTextColor(if (pwd) colorRed else colorBlack)
        binding.divider4.setBackgroundColor(if (pwd) colorRed else colorGray)
        // This flag is cleared on every call, whatever pwd is, and it is set before the re-check
        // below so that call sees the new value.
        activity.passwordUnCheck = false
        activity.checkContinueRegister()
    }
}
