package com.jm.message.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jm.message.R

/**
 * The one-time guide to the message ringing: on systems whose notification channel decides
 * the sound, it leads to the app's notification settings, where the ringing is set.
 */
class RingingSettingGuideFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.jm_fragment_ringing_setting_guider, container, false)
        view.findViewById<View>(R.id.textViewSetting).setOnClickListener {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.textViewIgnore).setOnClickListener { dismissAllowingStateLoss() }
        return view
    }
}
