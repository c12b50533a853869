/*
 * Clears the fragment's conversations when a flow emits the pin of the account the fragment shows,
 * logging an analytics event first.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.waiter.intent.ConversationListIntent
import jd.dd.waiter.util.StaticUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * 清除会话
 */
class ClearConversationsCollector(private val fragment: ConversationListFragment) : FlowCollector<String> {
    override suspend fun emit(pin: String) {
        // Pins of other accounts are ignored, so no event is logged and nothing is cleared.
        if (!LogicUtils.comparePins(pin, fragment.myPin)) {
            return
        }
        StaticUtil.onEvent(fragment.activity, "Dongdong_Main_SettingDelete")
        fragment.conversationListViewModel.sendIntent(ConversationListIntent.ClearConversations(fragment.myPin))
    }

}
