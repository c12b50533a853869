/*
 * Forwards reply timing refresh events to the view model as a timer refresh for one conversation.
 * Each event must pass three checks in order: the pin must match the fragment's pin, the key must
 * be non-empty, and the data must be an UnansweredTimerPojo.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.eventdata.EventRefreshReplyTiming
import jd.dd.waiter.intent.ConversationListIntent
import jd.dd.waiter.v3.timing.UnansweredTimerPojo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新指定计时信息
 */
class ReplyTimingCollector(private val fragment: ConversationListFragment) : FlowCollector<EventRefreshReplyTiming> {
    override suspend fun emit(eventRefreshReplyTiming: EventRefreshReplyTiming) {
        if (LogicUtils.comparePins(eventRefreshReplyTiming.pin, fragment.myPin)) {
            if (eventRefreshReplyTiming.key.isNotEmpty()) {
                val data = eventRefreshReplyTiming.data
                if (data is UnansweredTimerPojo) {
                    // The event's key is passed as the conversation id, and the smart-cast data is
                    // passed as the timer.
                    fragment.conversationListViewModel.sendIntent(ConversationListIntent.RefreshAfterMessageChange(
                        fragment.myPin,
                        eventRefreshReplyTiming.venderId,
                        eventRefreshReplyTiming.key, data))
                }
            }
        }
    }

}
