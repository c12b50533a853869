/*
 * Receives transfer events. When an event targets the fragment's current account and carries an
 * incoming-transfer message, it sends the view model the same message-change refresh intent that
 * the chat-message path uses, with a timer record built from that message.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.eventdata.EventRefreshTimerChangeByTransfer
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in
import jd.dd.waiter.intent.ConversationListIntent
import jd.dd.waiter.v3.timing.UnansweredTimerPojo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handle only transfer-change events for the current account(myPin).
 */
internal class TransferEventCollector(
  private val fragment: ConversationListFragment
) : FlowCollector<EventRefreshTimerChangeByTransfer> {

  override suspend fun emit(value: EventRefreshTimerChangeByTransfer) {
    if (!LogicUtils.comparePins(value.pin, fragment.myPin)) return

    val msg = value.msg
    // A matching event with any other message type produces no intent.
    if (msg is down_chat_transfer_in) {
      val pojo = UnansweredTimerPojo(fragment.myPin, msg)
      fragment.conversationListViewModel.sendIntent(
        ConversationListIntent.RefreshAfterMessageChange(
          fragment.myPin,
          value.venderId,
          value.conversationId ?: "",
          pojo
        )
      )
    }
  }
}
