/*
 * Tap handler for a clear icon that empties the phone field and then reports a click event through
 * the activity.
 */
package com.meltatix.login.view

import android.widget.ImageView
import com.jm.sdk.login.databinding.ActivityRegisterLayoutBinding

internal class ClearPhoneListener(
    private val binding: ActivityRegisterLayoutBinding,
    private val activity: JmRegisterActivity
) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        binding.phoneEdit.text.clear()
        activity.trackClick("BussinessRegiste_NameDelete")
    }
}
