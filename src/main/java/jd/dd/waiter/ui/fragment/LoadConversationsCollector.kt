/*
 * Reloads the conversation list whenever the flow emits, using the fragment's pin and list type.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.waiter.intent.ConversationListIntent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载会话列表
 */
class LoadConversationsCollector(private val fragment: ConversationListFragment) : FlowCollector<String> {
    override suspend fun emit(pin: String) {
        // The emitted pin is not used, so every emission triggers a load for the fragment's own
        // pin, whatever account it names.
        fragment.conversationListViewModel.sendIntent(ConversationListIntent.LoadConversations(fragment.myPin, fragment.conversationListType))
    }

}
