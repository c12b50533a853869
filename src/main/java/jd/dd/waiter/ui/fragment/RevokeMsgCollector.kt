/*
 * Sends a timer update for a revoked message to the view model when the revoke event belongs to
 * the fragment's account.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.eventdata.EventRevokeMsg
import jd.dd.waiter.intent.ConversationListIntent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新指定计时信息
 */
class RevokeMsgCollector(private val fragment: ConversationListFragment) : FlowCollector<EventRevokeMsg> {
    override suspend fun emit(eventRevokeMsg: EventRevokeMsg) {
        if (!LogicUtils.comparePins(eventRevokeMsg.pin, fragment.myPin)) {
            return
        }
        // The event's own pin is used here, and it has matched the fragment's pin in the check
        // above.
        fragment.conversationListViewModel.sendIntent(ConversationListIntent.UpdateTimerAfterRevoke(eventRevokeMsg.pin, eventRevokeMsg.msgId))
    }

}
