/*
 * Turns each chat message row from the flow into a timer refresh intent for the conversation it
 * belongs to, but only when the row belongs to the fragment's account.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.waiter.intent.ConversationListIntent
import jd.dd.waiter.v3.timing.UnansweredTimerPojo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新指定计时信息
 */
class MessagesCollector(private val fragment: ConversationListFragment) : FlowCollector<TbChatMessages> {
    override suspend fun emit(chatMessages: TbChatMessages) {
        if (LogicUtils.comparePins(chatMessages.mypin, fragment.myPin)) {
            // A null vender id becomes an empty string; the fragment derives the conversation id,
            // and the timer data is built from the whole message row.
            fragment.conversationListViewModel.sendIntent(ConversationListIntent.RefreshAfterMessageChange(
                fragment.myPin,
                chatMessages.venderId ?: "",
                fragment.getConversationIdByMessage(chatMessages),
                UnansweredTimerPojo(chatMessages)))
        }
    }

}
