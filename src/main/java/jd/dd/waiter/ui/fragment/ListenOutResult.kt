/*
 * Routes "outResult" bus messages to SyncFailedCollector, which shows each one as a sync-failure
 * dialog.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.utils.floweventbus.FlowEventBus

internal suspend fun ConsultConversationFragment.listenOutResult() {
    FlowEventBus.subscribe<String>(
        "outResult"
    ).collect(
        SyncFailedCollector(this)
    )
}
