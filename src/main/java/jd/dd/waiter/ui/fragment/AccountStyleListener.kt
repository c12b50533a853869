/*
 * Forwards every Int published under attachAccountStyleChanged to the fragment's
 * handleAccountStyle, without any pin filter, so every style value reaches this fragment.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.utils.floweventbus.FlowEventBus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听挂载账号样式切换，并把新样式交给 ConsultConversationFragment 处理。
 */
internal class AccountStyleListener(private val fragment: ConsultConversationFragment) {

    private class Collector(private val fragment: ConsultConversationFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            fragment.handleAccountStyle(value)
        }
    }

    /**
     * Suspends in collect for as long as the subscription lasts.
     */
    suspend fun listen() {
        FlowEventBus.subscribe<Int>("attachAccountStyleChanged").collect(Collector(fragment))
    }
}
