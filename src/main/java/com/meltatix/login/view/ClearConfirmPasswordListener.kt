/*
 * Tap handler for a clear icon that empties the confirm-password field, then reports a click event
 * through the activity.
 */
package com.meltatix.login.view

import android.widget.ImageView
import com.jm.sdk.login.databinding.ActivityRegisterLayoutBinding

internal class ClearConfirmPasswordListener(
    private val binding: ActivityRegisterLayoutBinding,
    private val activity: JmRegisterActivity
) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        binding.confirmPasswordEdit.text.clear()
        activity.trackClick("BussinessRegister_CodeDelete")
    }
}
