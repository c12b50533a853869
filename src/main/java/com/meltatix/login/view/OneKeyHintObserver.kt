/*
 * Styles the password hint from a Boolean flag: true makes the label and divider2 red, false makes
 * them black and gray.
 */
package com.meltatix.login.view

import android.view.View
import com.jm.sdk.login.databinding.ActivityRegisterLayoutBinding

internal class OneKeyHintObserver(
    private val binding: ActivityRegisterLayoutBinding,
    private val activity: JmRegisterActivity,
    private val colorRed: Int,
    private val colorBlack: Int,
    private val colorGray: Int
) : Function1<Boolean, Unit> {
    override fun invoke(hint: Boolean) {
        // The label is visible only when hint is true and the activity's isOneKeyPhone is false;
        // INVISIBLE keeps its layout space.
        binding.labelPassword.visibility = if (hint && !activity.isOneKeyPhone) View.VISIBLE else View.INVISIBLE
        binding.labelPassword.setTextColor(if (hint) colorRed else colorBlack)
        binding.divider2.setBackgroundColor(if (hint) colorRed else colorGray)
    }
}
