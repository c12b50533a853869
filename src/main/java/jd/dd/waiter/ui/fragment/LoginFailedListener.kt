/*
 * Passes the pin and state from each EventAuthResult published under loginFailed to the fragment's
 * handleLoginFailed. No pin comparison happens here, so every event reaches the fragment.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.eventdata.EventAuthResult
import jd.dd.utils.floweventbus.FlowEventBus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听登陆失败相关事件。
 */
internal class LoginFailedListener(private val fragment: ConsultConversationFragment) {

    private class Collector(private val fragment: ConsultConversationFragment) : FlowCollector<EventAuthResult> {
        override suspend fun emit(value: EventAuthResult) {
            fragment.handleLoginFailed(value.pin, value.state)
        }
    }

    /**
     * Suspends in collect until the flow ends or the coroutine is cancelled.
     */
    suspend fun listen() {
        FlowEventBus.subscribe<EventAuthResult>("loginFailed").collect(Collector(fragment))
    }
}
