/*
 * Asks the fragment to refresh one conversation for each message emitted.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.network.tcp.protocol.BaseMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * 刷新会话实体
 */
class MessageRefreshCollector(private val fragment: ConversationListFragment) : FlowCollector<BaseMessage> {
    override suspend fun emit(value: BaseMessage) {
        // The message's recipient pin is passed as the identifier to refresh.
        fragment.refreshConversation(value.to.pin)
    }

}
