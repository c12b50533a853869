/*
 * Suspends the calling coroutine while collecting "beforeAuthByPin" events into a
 * BeforeAuthPinCollector.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.utils.floweventbus.FlowEventBus

internal suspend fun ConsultConversationFragment.listenBeforeAuthByPin() {
    FlowEventBus.subscribe<String>(
        "beforeAuthByPin"
    ).collect(
        BeforeAuthPinCollector(this)
    )
}
