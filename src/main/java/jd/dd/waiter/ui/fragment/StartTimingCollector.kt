/*
 * Starts timing for each batch of conversation entities the flow emits, sending the whole list
 * with the fragment's pin and without any pin check.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.contentproviders.data.entity.ChatListEntity
import jd.dd.waiter.intent.ConversationListIntent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 增量更新会话计时信息
 */
class StartTimingCollector(private val fragment: ConversationListFragment) : FlowCollector<List<ChatListEntity>> {
    override suspend fun emit(t: List<ChatListEntity>) {
        fragment.conversationListViewModel.sendIntent(ConversationListIntent.StartConversationTiming(fragment.myPin, t))
    }

}
