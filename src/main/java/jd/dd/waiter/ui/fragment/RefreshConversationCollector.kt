/*
 * Refreshes the single conversation whose id the flow emits, by delegating to the fragment.
 */
package jd.dd.waiter.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * 刷新会话实体
 */
class RefreshConversationCollector(private val fragment: ConversationListFragment) : FlowCollector<String> {
    override suspend fun emit(conversationId: String) {
        fragment.refreshConversation(conversationId)
    }

}
