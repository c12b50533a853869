package com.jm.message.viewmodel

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The message page's new-message reminder check: the warn bar's live value is true while the
 * app may not post notifications, so that new messages would arrive unseen.
 */
class NewMsgReminderViewModel(application: Application) : AndroidViewModel(application) {

    private val warnBar = MutableLiveData<Boolean>()

    fun getWarnBarLiveData(): LiveData<Boolean> = warnBar

    /** Checks the app's notification switch and posts whether a warning is due. */
    fun checkWarnBar() {
        val enabled = NotificationManagerCompat.from(getApplication<Application>()).areNotificationsEnabled()
        warnBar.value = !enabled
    }

    /** Checks again (the switch may have changed while the page was away). */
    fun refresh() {
        checkWarnBar()
    }
}
