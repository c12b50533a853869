/*
 * Ends the countdown by restoring the resend text on labelConfirm and making it clickable again,
 * undoing CountdownObserver's lock.
 */
package com.meltatix.login.view

import com.jm.sdk.login.databinding.ActivityRegisterLayoutBinding

internal class ResendTextAction(private val binding: ActivityRegisterLayoutBinding) : Function0<Unit> {
    override fun invoke() {
        binding.labelConfirm.text = "重新发送"
        binding.labelConfirm.isClickable = true
    }
}
