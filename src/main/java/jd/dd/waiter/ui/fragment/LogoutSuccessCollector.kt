/*
 * On a logout-success event, clears the manual-logout-waiting flag before refreshing the
 * fragment's account state; the payload is unused.
 */
package jd.dd.waiter.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class LogoutSuccessCollector(private val fragment: ConsultConversationFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.isManualLogoutWaiting = false
        fragment.updateAccountState()
    }
}
