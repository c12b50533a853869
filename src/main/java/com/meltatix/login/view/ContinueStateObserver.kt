/*
 * Restyles the register text and divider from an enabled flag (red when enabled, black text and
 * gray divider otherwise), then has the activity recheck registration.
 */
package com.meltatix.login.view

import android.view.View
import com.jm.sdk.login.databinding.ActivityRegisterLayoutBinding

internal class ContinueStateObserver(
    private val binding: ActivityRegisterLayoutBinding,
    private val colorRed: Int,
    private val colorBlack: Int,
    private val colorGray: Int,
    private val activity: JmRegisterActivity
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // INVISIBLE, unlike GONE, keeps the text's space, so the layout does not shift when the
        // flag changes.
        binding.registerText.visibility = if(enabled) View.VISIBLE else View.INVISIBLE
        binding.registerText.setTextColor(if(enabled) colorRed else colorBlack)
        binding.divider3.setBackgroundColor(if (enabled) colorRed else colorGray)
        activity.checkContinueRegister()
    }
}
