/*
 * Listens to chat-message rows. For rows that belong to the fragment's current account, it asks
 * the conversation list view model to refresh the affected conversation, passing a timer record
 * built from the message.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.waiter.intent.ConversationListIntent
import jd.dd.waiter.v3.timing.UnansweredTimerPojo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handle only chat-message updates for the current account(myPin).
 */
internal class ChatMessageCollector(
  private val fragment: ConversationListFragment
) : FlowCollector<TbChatMessages> {

  override suspend fun emit(value: TbChatMessages) {
    val effectiveMyPin = value.mypin
    // Rows for other accounts are dropped and no intent is sent.
    if (LogicUtils.comparePins(effectiveMyPin, fragment.myPin)) {
      fragment.conversationListViewModel.sendIntent(
        ConversationListIntent.RefreshAfterMessageChange(
          fragment.myPin,
          value.venderId ?: "",
          fragment.getConversationIdByMessage(value),
          UnansweredTimerPojo(value)
        )
      )
    }
  }
}
