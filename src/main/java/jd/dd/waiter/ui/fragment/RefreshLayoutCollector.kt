/*
 * Ends a pull-to-refresh on the fragment's layout for its own pin and re-enables refreshing, then
 * reloads the conversation list only when the list type is 0.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.waiter.intent.ConversationListIntent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 结束刷新
 */
class RefreshLayoutCollector(private val fragment: ConversationListFragment) : FlowCollector<String> {
    override suspend fun emit(pin: String) {
        if (!LogicUtils.comparePins(pin, fragment.myPin)) {
            return
        }
        // Finishing and re-enabling happen for every list type; only the reload below depends on
        // the type.
        fragment.refreshConversationLayout.finishRefresh()
        fragment.refreshConversationLayout.setEnableRefresh(true)
        // 仅类型为 0 的会话列表重新加载
        if (fragment.conversationListType != 0) {
            return
        }
        fragment.conversationListViewModel.sendIntent(ConversationListIntent.LoadConversations(fragment.myPin, fragment.conversationListType))
    }

}
