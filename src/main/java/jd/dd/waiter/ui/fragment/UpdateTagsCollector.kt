/*
 * Forwards each emitted list of conversation tags unchanged to the view model as a tag update
 * intent, without any pin check.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.network.tcp.protocol.bodybean.ConversationTag
import jd.dd.waiter.intent.ConversationListIntent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新会话标签信息
 */
class UpdateTagsCollector(private val fragment: ConversationListFragment) : FlowCollector<List<ConversationTag>> {
    override suspend fun emit(t: List<ConversationTag>) {
        fragment.conversationListViewModel.sendIntent(ConversationListIntent.UpdateConversationTags(t))
    }

}
