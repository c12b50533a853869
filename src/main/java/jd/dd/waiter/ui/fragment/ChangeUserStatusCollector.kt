/*
 * Passes each user-status event's pin and state straight to the fragment's changeUserStatus,
 * adding no logic of its own.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.eventdata.EventUserStatusChange

import kotlinx.coroutines.flow.FlowCollector

internal class ChangeUserStatusCollector(private val fragment: ConsultConversationFragment) : FlowCollector<EventUserStatusChange> {
    override suspend fun emit(event: EventUserStatusChange) {
        fragment.changeUserStatus(event.pin, event.state)
    }
}
