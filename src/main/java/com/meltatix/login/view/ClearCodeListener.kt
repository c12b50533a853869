/*
 * Tap handler for a clear icon: it empties the code field and then reports a click event through
 * the activity.
 */
package com.meltatix.login.view

import android.widget.ImageView
import com.jm.sdk.login.databinding.ActivityRegisterLayoutBinding

internal class ClearCodeListener(
    private val binding: ActivityRegisterLayoutBinding,
    private val activity: JmRegisterActivity
) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        binding.codeEdit.text.clear()
        activity.trackClick("BussinessRegiste_PasswordDelete")
    }
}
