/*
 * Collects "logoutSuccess" bus events into a LogoutSuccessCollector bound to this fragment,
 * suspending the caller.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.utils.floweventbus.FlowEventBus

internal suspend fun ConsultConversationFragment.listenLogoutSuccess() {
    FlowEventBus.subscribe<String>(
        "logoutSuccess"
    ).collect(
        LogoutSuccessCollector(this)
    )
}
