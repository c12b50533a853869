/*
 * Passes filter change events for the fragment's own account to the view model as a filter intent;
 * events for other pins are dropped.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.eventdata.EventFilterChange
import jd.dd.waiter.intent.ConversationListIntent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤会话
 */
class FilterChangeCollector(private val fragment: ConversationListFragment) : FlowCollector<EventFilterChange> {
    override suspend fun emit(e: EventFilterChange) {
        if (LogicUtils.comparePins(e.pin, fragment.myPin)) {
            // The intent carries the fragment's own pin rather than the event's pin, which has
            // already passed the comparison above.
            fragment.conversationListViewModel.sendIntent(ConversationListIntent.FilterConversations(
                fragment.myPin,
                e.filter
            ))
        }
    }

}
