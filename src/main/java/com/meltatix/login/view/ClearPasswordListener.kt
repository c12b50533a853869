/*
 * Tap handler for a clear icon that empties the password field and then reports a click event
 * through the activity.
 */
package com.meltatix.login.view

import android.widget.ImageView
import com.jm.sdk.login.databinding.ActivityRegisterLayoutBinding

internal class ClearPasswordListener(
    private val binding: ActivityRegisterLayoutBinding,
    private val activity: JmRegisterActivity
) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        binding.passwordEdit.text.clear()
        activity.trackClick("BussinessRegister_PhoneDelete")
    }
}
