/*
 * Feeds chat session close messages from a flow into the conversation list view model as tag
 * updates.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.network.tcp.protocol.bodybean.ConversationTag
import jd.dd.network.tcp.protocol.down.chat_session_close
import jd.dd.waiter.intent.ConversationListIntent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新会话标签信息
 */
class ChatSessionCloseCollector(private val fragment: ConversationListFragment) : FlowCollector<chat_session_close> {
    override suspend fun emit(t: chat_session_close) {
        // Wraps the single converted tag in a list, because the intent takes a list of tags.
        fragment.conversationListViewModel.sendIntent(ConversationListIntent.UpdateConversationTags(listOf(ConversationTag.fromChatSessionClose(t))))
    }
}
