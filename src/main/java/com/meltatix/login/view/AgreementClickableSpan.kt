/*
 * Span that fills the phone field and view model with its text on tap, then has the activity
 * recheck the password.
 */
package com.meltatix.login.view

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.jm.sdk.login.databinding.ActivityRegisterLayoutBinding

class AgreementClickableSpan(
    private val binding: ActivityRegisterLayoutBinding,
    private val text: String,
    private val activity: JmRegisterActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        binding.phoneEdit.setText(text)
        activity.viewModel.setPhoneNumber(text)
        activity.checkPassword()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Base link styling is applied first, so the color and underline set below override it.
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#3768FA")
        ds.isUnderlineText = false
    }
}
