/*
 * Refreshes account state for each token-invalid event, then, if isAttachAccount() holds, hands
 * the event's pin and error code to the shared context provider.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.eventdata.EventTokenInvalid
import jd.dd.waiter.DDUniversalUI

import kotlinx.coroutines.flow.FlowCollector

internal class TokenInvalidCollector(private val fragment: ConsultConversationFragment) : FlowCollector<EventTokenInvalid> {
    override suspend fun emit(event: EventTokenInvalid) {
        fragment.updateAccountState()

        if (fragment.isAttachAccount()) {
            val contextProvider = DDUniversalUI.getInstance().contextProvider
            // Skipped when no context provider is set.
            contextProvider?.resolveTokenInvaild(fragment.activity, event.pin, event.errorCode)
        }
    }
}
