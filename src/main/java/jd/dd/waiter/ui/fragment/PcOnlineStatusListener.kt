/*
 * Listens under pcOnlineStatusNotify for PC online-status events. It hands the event's state to
 * dealPCOnlineNotify only when the event's pin matches the fragment's myPin.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.eventdata.EventPcOnlineStatus
import jd.dd.utils.floweventbus.FlowEventBus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听 PC 在线状态变更。
 */
internal class PcOnlineStatusListener(private val fragment: ConsultConversationFragment) {

    private class Collector(private val fragment: ConsultConversationFragment) : FlowCollector<EventPcOnlineStatus> {
        override suspend fun emit(value: EventPcOnlineStatus) {
            val pin = value.pin
            // Events that carry another account's pin are dropped without any effect on the
            // fragment.
            if (LogicUtils.comparePins(pin, fragment.myPin)) {
                fragment.dealPCOnlineNotify(value.state)
            }
        }
    }

    /**
     * Suspends in collect, so run it in its own coroutine; cancelling that coroutine stops the
     * subscription.
     */
    suspend fun listen() {
        FlowEventBus.subscribe<EventPcOnlineStatus>("pcOnlineStatusNotify").collect(Collector(fragment))
    }
}
