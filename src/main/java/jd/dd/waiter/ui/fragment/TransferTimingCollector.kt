/*
 * Rebuilds the unanswered timer for a conversation after a chat transfer and sends it to the view
 * model as a refresh intent. Events for other pins, and events whose message is not a
 * down_chat_transfer_result, are dropped.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.eventdata.EventRefreshTimerChangeByTransfer
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result
import jd.dd.waiter.intent.ConversationListIntent
import jd.dd.waiter.v3.timing.UnansweredTimerPojo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新指定会话计时信息
 */
class TransferTimingCollector(private val fragment: ConversationListFragment) : FlowCollector<EventRefreshTimerChangeByTransfer> {
    override suspend fun emit(eventRefreshTimerChangeByTransfer: EventRefreshTimerChangeByTransfer) {
        if (!LogicUtils.comparePins(
                eventRefreshTimerChangeByTransfer.pin,
                fragment.myPin)
        ) {
            return
        }
        val msg = eventRefreshTimerChangeByTransfer.msg
        if (msg !is down_chat_transfer_result) {
            return
        }
        // The timer is built from the fragment's pin together with the transfer result, which the
        // check above has smart-cast.
        val timerPojo = UnansweredTimerPojo(fragment.myPin, msg)
        // A null conversation id is passed as an empty string.
        fragment.conversationListViewModel.sendIntent(ConversationListIntent.RefreshAfterMessageChange(
            fragment.myPin,
            eventRefreshTimerChangeByTransfer.venderId,
            eventRefreshTimerChangeByTransfer.conversationId ?: "",
            timerPojo))
    }

}
