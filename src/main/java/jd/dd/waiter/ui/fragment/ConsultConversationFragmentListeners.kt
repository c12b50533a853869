/*
 * Extension functions on ConsultConversationFragment that each collect one named FlowEventBus
 * channel and act on the fragment, so each call suspends for as long as its collection runs.
 */
package jd.dd.waiter.ui.fragment

import android.text.TextUtils
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.eventdata.EventExamInfo
import jd.dd.utils.floweventbus.FlowEventBus

// Marks a pending manual logout when the event's pin matches the current account.
internal suspend fun ConsultConversationFragment.listenManualLogout() {
    // The event pin is formatted before comparing, so a raw pin can still match myPin.
    FlowEventBus.subscribe<String>("manualLogout").collect { pin ->
        if (TextUtils.equals(myPin, LogicUtils.getFormattedMyPin(pin))) {
            // Only sets the flag; nothing here clears it.
            isManualLogoutWaiting = true
        }
    }
}

/**
 * Opens the exam dialog for the current pin, with the url and hint list carried by each
 * openExamPrompt event.
 */
internal suspend fun ConsultConversationFragment.listenOpenExamPrompt() {
    FlowEventBus.subscribe<EventExamInfo>("openExamPrompt").collect { info ->
        showExamDialog(myPin, info.url, info.hintList)
    }
}
