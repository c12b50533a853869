package com.jm.message.ui.act

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jm.message.R
import com.jm.message.adapter.GuidanceManualAdapter
import com.jm.message.adapter.TestItemAdapter
import com.jm.message.entity.GuidanceManualEntity
import com.jm.message.entity.ManualButton
import com.jm.message.entity.ManualPicture
import com.jm.message.entity.MessageGuidanceManualEntity
import com.jm.message.model.SoundSetRepositoryKT
import com.obdanor.app.arch.vm.JmGuildViewModel
import com.obdanor.arch.base.JmBaseActivity
import kotlinx.coroutines.launch

/**
 * The new-message reminder settings (the message warn bar, the diagnosis of the chat list, the
 * "sysmsg" diagnose link): the phone's settings that hold notices back, a row each with its state
 * (notices allowed, the rings on, power saving, do not disturb); a row's card shows the set-up
 * manual's steps (the guide of the row's code) and a button to the phone's page for it, or to the
 * ring page. Opened from the warn bar (location_error), the first row that holds notices back is
 * chosen.
 */
@DorsaLiaUri(path = "/JmMessageModule/NewMsgReminderSettingActivity")
class JMNewMsgReminderSettingActivity : JmBaseActivity() {

    companion object {
        const val NOTIFICATION = "notification"
        const val APP_RINGING = "app_ringing"
        const val POWER_SAVE = "powerSave"
        const val NO_DISTURB = "no_disturb_focus_set"
        private val SWITCHES = setOf(NOTIFICATION, POWER_SAVE, NO_DISTURB)

        /** Whether the page reads the row's state on the phone. */
        @JvmStatic
        fun isItemSupported(setCode: String?): Boolean = setCode in SWITCHES || setCode == APP_RINGING

        /** Whether the row is an on/off setting (its button follows the state). */
        @JvmStatic
        fun isSwitchSetting(setCode: String?): Boolean = setCode in SWITCHES
    }

    private val itemAdapter = TestItemAdapter()
    private val manualAdapter = GuidanceManualAdapter()
    private lateinit var manualList: RecyclerView

    override fun getLayoutId(): Int = R.layout.jm_new_msg_reminder_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiController.setTitle(getString(R.string.jm_new_msg_reminder_title))
        val items = listOf(
            item(NOTIFICATION, R.string.jm_reminder_notification, R.string.jm_reminder_go_open, R.string.jm_reminder_go_look),
            item(APP_RINGING, R.string.jm_reminder_ringing, R.string.jm_reminder_go_set, R.string.jm_reminder_go_set),
            item(POWER_SAVE, R.string.jm_reminder_power_save, R.string.jm_reminder_go_close, R.string.jm_reminder_go_look),
            item(NO_DISTURB, R.string.jm_reminder_no_disturb, R.string.jm_reminder_go_close, R.string.jm_reminder_go_look)
        )
        readStates(items)
        findViewById<RecyclerView>(R.id.rv_items).adapter = itemAdapter
        manualList = findViewById(R.id.rv_manual)
        manualList.adapter = manualAdapter
        itemAdapter.setList(items)
        manualAdapter.setList(items)
        itemAdapter.setOnItemClickListener { _, _, position -> select(position) }
        manualAdapter.addChildClickViewIds(R.id.btnLeft)
        manualAdapter.setOnItemChildClickListener { _, _, position -> openSetting(items[position].setCode) }
        val held = if (intent.getBooleanExtra("location_error", false)) items.indexOfFirst { holdsBack(it) } else -1
        select(held.coerceAtLeast(0))
        val guides = JmGuildViewModel(application)
        lifecycleScope.launch {
            items.forEachIndexed { i, item ->
                item.guidanceManualInfoList = guides.fetchGuidances(item.setCode ?: "").orEmpty().filterNotNull()
                    .mapIndexed { step, page -> GuidanceManualEntity(step + 1, page.title, page.text, listOf(ManualPicture(page.title, page.imgUrl))) }
                manualAdapter.notifyItemChanged(i)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the phone's settings or the ring page: the states may have changed.
        readStates(itemAdapter.data.filterNotNull())
        itemAdapter.notifyItemRangeChanged(0, itemAdapter.itemCount, "state")
        manualAdapter.notifyItemRangeChanged(0, manualAdapter.itemCount, "state")
    }

    private fun item(code: String, name: Int, off: Int, on: Int) = MessageGuidanceManualEntity(
        setCode = code, setName = getString(name), manualButtonList = listOf(ManualButton(getString(off), code)),
        buttonMap = mapOf("0" to getString(off), "1" to getString(on))
    )

    private fun holdsBack(item: MessageGuidanceManualEntity): Boolean = when (item.setCode) {
        NOTIFICATION -> !item.isEnable
        APP_RINGING -> item.enableStatus != 1
        else -> item.isEnable
    }

    private fun readStates(items: List<MessageGuidanceManualEntity>) {
        val power = getSystemService(PowerManager::class.java)
        val notices = getSystemService(NotificationManager::class.java)
        for (item in items) {
            when (item.setCode) {
                NOTIFICATION -> item.isEnable = NotificationManagerCompat.from(this).areNotificationsEnabled()
                POWER_SAVE -> item.isEnable = power?.isPowerSaveMode == true
                NO_DISTURB -> item.isEnable = notices != null &&
                        notices.currentInterruptionFilter > NotificationManager.INTERRUPTION_FILTER_ALL
                APP_RINGING -> {
                    val on = (1..4).count { SoundSetRepositoryKT.isSoundEnabled(it) }
                    item.enableStatus = if (on == 4) 1 else if (on == 0) 0 else 2
                    item.isEnable = on > 0
                }
            }
        }
    }

    private fun select(position: Int) {
        itemAdapter.setSelectedPosition(position)
        itemAdapter.notifyDataSetChanged()
        manualList.scrollToPosition(position)
    }

    private fun openSetting(code: String?) {
        val intent = when (code) {
            APP_RINGING -> Intent(this, SettingSoundActivity::class.java).putExtra("source", SoundSetRepositoryKT.RING_TYPE_1)
            NOTIFICATION -> Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            POWER_SAVE -> Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
            NO_DISTURB -> Intent(Settings.ACTION_ZEN_MODE_PRIORITY_SETTINGS)
            else -> return
        }
        runCatching { startActivity(intent) }
    }
}
