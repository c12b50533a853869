package com.jm.message.ui.act

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jd.jmworkstation.view.SwitchView
import com.jd.jm.router.Router
import com.jm.message.R
import com.jm.message.databinding.JmSetMsgWarnBinding
import com.jm.message.setting.JMPushTimeViewModel
import com.jm.message.model.SoundSetRepositoryKT
import com.jm.message.setting.SoundSettingsHolder
import com.obdanor.login.db.PinUserCache
import jd.dd.waiter.db.SettingDbHelper
import kotlinx.coroutines.launch

/**
 * The message warn settings (route /JmMessageModule/SettingMsgWarnActivity, the "sysmsg" remind
 * link): a bar when the phone's notices are off that opens the phone's page for them, a link to
 * the new-message reminder settings, the chat's notice and detail switches (its kept setting of the
 * account), the sound and vibration switches of the chat's and the app's notices (the server's ring
 * config), a sound row per notice source (SoundSettingsHolder) and the push period row
 * (JMPushTimeViewModel: its picker sets the period on the server).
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
        val pin = PinUserCache.getInstance().currentPinKey
        val mine = SettingDbHelper.getMySetting(pin)
        bindSwitch(binding.switchA, mine.msg_notify_enabled) { mine.msg_notify_enabled = it; SettingDbHelper.saveMySetting(pin, mine) }
        bindSwitch(binding.switchB, mine.msg_notify_detail) { mine.msg_notify_detail = it; SettingDbHelper.saveMySetting(pin, mine) }
        lifecycleScope.launch {
            SoundSetRepositoryKT.refreshConfig()
            val source = SoundSetRepositoryKT.RING_TYPE_1
            bindSwitch(binding.switchC, SoundSetRepositoryKT.isSoundEnabled(source)) { saveRing(source, it, SoundSetRepositoryKT.isVibrateEnabled(source)) }
            bindSwitch(binding.switchD, SoundSetRepositoryKT.isVibrateEnabled(source)) { saveRing(source, SoundSetRepositoryKT.isSoundEnabled(source), it) }
        }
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

    private fun bindSwitch(switch: SwitchView, on: Boolean, save: (Boolean) -> Unit) {
        switch.isOpened = on
        switch.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) { view.isOpened = true; save(true) }
            override fun toggleToOff(view: SwitchView) { view.isOpened = false; save(false) }
        })
    }

    /** Sends the source's sound and vibration with its ring; the switches show the server's answer. */
    private fun saveRing(source: Int, sound: Boolean, vibrate: Boolean) {
        val ring = listOf(SoundSetRepositoryKT.DONGDONG_WAV, SoundSetRepositoryKT.SYSTEM_WAV, SoundSetRepositoryKT.DING_WAV,
            SoundSetRepositoryKT.ZHAOSHANG_WAV).getOrElse(SoundSetRepositoryKT.getSoundVal(source) - 1) { SoundSetRepositoryKT.SYSTEM_WAV }
        lifecycleScope.launch {
            SoundSetRepositoryKT.updateRingInfo(source, if (sound) 1 else 0, ring, if (vibrate) 1 else 0) {
                binding.switchC.isOpened = SoundSetRepositoryKT.isSoundEnabled(source)
                binding.switchD.isOpened = SoundSetRepositoryKT.isVibrateEnabled(source)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!pushTime.dismissPicker()) super.onBackPressed()
    }

}
