/*
 * Subscribes to account-status events under the bus key accountStatusUpdate. When an event's pin
 * matches the fragment's myPin, it passes that event's isReception flag to the fragment's
 * setAccountStateTips.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.eventdata.EventAccountStatusChange
import jd.dd.utils.floweventbus.FlowEventBus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听坐席状态改变。
 */
internal class AccountStatusListener(private val fragment: ConsultConversationFragment) {

    private class Collector(private val fragment: ConsultConversationFragment) : FlowCollector<EventAccountStatusChange> {
        override suspend fun emit(value: EventAccountStatusChange) {
            if (LogicUtils.comparePins(fragment.myPin, value.pin)) {
                fragment.setAccountStateTips(value.isReception, 4, null)
            }
        }
    }

    /**
     * Suspends inside collect until the flow ends or the calling coroutine is cancelled, so call
     * it from its own coroutine.
     */
    suspend fun listen() {
        FlowEventBus.subscribe<EventAccountStatusChange>("accountStatusUpdate").collect(Collector(fragment))
    }
}
