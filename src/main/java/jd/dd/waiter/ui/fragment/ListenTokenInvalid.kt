/*
 * Subscribes to "tokenInvalid" events and hands each EventTokenInvalid to a TokenInvalidCollector
 * for this fragment, suspending the caller.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.eventdata.EventTokenInvalid
import jd.dd.utils.floweventbus.FlowEventBus

internal suspend fun ConsultConversationFragment.listenTokenInvalid() {
    FlowEventBus.subscribe<EventTokenInvalid>(
        "tokenInvalid"
    ).collect(
        TokenInvalidCollector(this)
    )
}
