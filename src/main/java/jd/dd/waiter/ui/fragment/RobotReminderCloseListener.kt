/*
 * Hides the fragment's llRobotReminder view when a pin published under closeRobotRemind matches
 * myPin. The event is the pin String itself rather than a wrapper object.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.utils.floweventbus.FlowEventBus
import jd.dd.waiter.util.ViewUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听关闭 Robot 智能客服提醒，pin 匹配时隐藏提醒栏。
 */
internal class RobotReminderCloseListener(private val fragment: ConsultConversationFragment) {

    private class Collector(private val fragment: ConsultConversationFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            if (LogicUtils.comparePins(fragment.myPin, value)) {
                // Only the view's visibility changes; no other fragment state is touched here.
                ViewUtils.setViewVisible(fragment.llRobotReminder, false)
            }
        }
    }

    suspend fun listen() {
        FlowEventBus.subscribe<String>("closeRobotRemind").collect(Collector(fragment))
    }
}
