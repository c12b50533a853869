/*
 * Ignores the event payload; if a manual logout is pending it toasts the failure and clears that
 * flag, then refreshes account state either way.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.waiter.v3.utils.ToastUI

import kotlinx.coroutines.flow.FlowCollector

internal class LogoutFailedCollector(private val fragment: ConsultConversationFragment) : FlowCollector<String> {
    override suspend fun emit(@Suppress("UNUSED_PARAMETER") value: String) {
        if (fragment.isManualLogoutWaiting) {
            ToastUI.showToast("离线退出失败！请重试")
            fragment.isManualLogoutWaiting = false
        }

        fragment.updateAccountState()
    }
}
