/*
 * Subscribes to "userStatusChanged" events and feeds each EventUserStatusChange to a
 * ChangeUserStatusCollector, suspending the calling coroutine while collecting.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.eventdata.EventUserStatusChange
import jd.dd.utils.floweventbus.FlowEventBus

internal suspend fun ConsultConversationFragment.listenUserStatusChanged() {
    FlowEventBus.subscribe<EventUserStatusChange>(
        "userStatusChanged"
    ).collect(
        ChangeUserStatusCollector(this)
    )
}
