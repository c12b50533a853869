package com.jm.message.ui.act

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import com.jd.jm.router.Router
import com.jm.message.R
import com.jm.message.databinding.JmSetMsgWarnBinding
import com.jm.message.setting.JMPushTimeViewModel
import com.jm.message.setting.SoundSettingsHolder

/**
 * The message warn settings (route /JmMessageModule/SettingMsgWarnActivity, the "sysmsg" remind
 * link): a bar when the phone's notices are off that opens the phone's page for them, a link to
 * the new-message reminder settings, a sound row per notice source (SoundSettingsHolder) and the
 * push period row (JMPushTimeViewModel: its picker sets the period on the server).
 */
class SettingMsgWarnActivity : com.obdanor.arch.base.JmBaseActivity() {

    private lateinit var binding: JmSetMsgWarnBinding
    private lateinit var soundHolder: SoundSettingsHolder
    private lateinit var pushTime: JMPushTimeViewModel

    override fun getLayoutId(): Int = R.layout.jm_set_msg_warn

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiController.setTitle(getString(R.string.jm_set_msg_warn_title))
        binding = JmSetMsgWarnBinding.bind(findViewById<View>(R.id.rl0).parent.parent.parent as View)
        // the switch rows wait for settings that the tree does not hold (see README)
        for (row in listOf(binding.rlA, binding.rlB, binding.rlC, binding.rlD)) row.visibility = View.GONE
        pushTime = ViewModelProvider(this)[JMPushTimeViewModel::class.java]
        pushTime.bindView(binding.rlE)
        binding.rl0.setOnClickListener {
            startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName))
        }
        binding.rl2.setOnClickListener {
            Router.buildPostcard(this, "/JmMessageModule/NewMsgReminderSettingActivity").navigate()
        }
        soundHolder = SoundSettingsHolder(findViewById<View>(R.id.dd_item_id).parent as View)
        soundHolder.refresh()
    }

    override fun onResume() {
        super.onResume()
        binding.rl0.visibility =
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) View.GONE else View.VISIBLE
        soundHolder.bindSoundStatus("", "", "", "")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!pushTime.dismissPicker()) super.onBackPressed()
    }

}
