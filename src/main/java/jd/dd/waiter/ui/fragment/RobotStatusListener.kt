/*
 * Receives EventRobotStatus under openRobotRemind. When its pin matches myPin, it passes the open
 * flag and hint text to handleRobotReminder, whereas RobotReminderCloseListener hides the bar
 * itself.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.eventdata.EventRobotStatus
import jd.dd.utils.floweventbus.FlowEventBus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听智能客服 Robot 提醒开启事件。
 */
internal class RobotStatusListener(private val fragment: ConsultConversationFragment) {

    private class Collector(private val fragment: ConsultConversationFragment) : FlowCollector<EventRobotStatus> {
        override suspend fun emit(value: EventRobotStatus) {
            if (LogicUtils.comparePins(fragment.myPin, value.pin)) {
                fragment.handleRobotReminder(value.isOpen, value.hint)
            }
        }
    }

    /**
     * Suspends in collect until the subscription ends or its coroutine is cancelled.
     */
    suspend fun listen() {
        FlowEventBus.subscribe<EventRobotStatus>("openRobotRemind").collect(Collector(fragment))
    }
}
