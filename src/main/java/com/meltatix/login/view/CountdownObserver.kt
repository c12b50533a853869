/*
 * Shows each countdown tick on labelConfirm, e.g. time 5 becomes "5s后重试", and blocks clicks until
 * reset.
 */
package com.meltatix.login.view

import com.jm.sdk.login.databinding.ActivityRegisterLayoutBinding

internal class CountdownObserver(private val binding: ActivityRegisterLayoutBinding) : Function1<Int, Unit> {
    override fun invoke(time: Int) {
        binding.labelConfirm.text = "${time}s后重试"
        binding.labelConfirm.isClickable = false
    }
}
