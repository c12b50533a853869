/*
 * Moves the fragment to the next unread conversation for each pin the flow emits.
 */
package jd.dd.waiter.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * 跳至下一会话
 */
class NextUnreadCollector(private val fragment: ConversationListFragment) : FlowCollector<String> {
    override suspend fun emit(pin: String) {
        fragment.toNextUnreadConversation(pin)
    }

}
