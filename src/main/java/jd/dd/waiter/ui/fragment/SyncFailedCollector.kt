/*
 * Treats each string it receives as an error message and shows it in the fragment's sync-failed
 * dialog.
 */
package jd.dd.waiter.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class SyncFailedCollector(private val fragment: ConsultConversationFragment) : FlowCollector<String> {
    override suspend fun emit(errorMessage: String) {
        fragment.showSyncFailedDialog(errorMessage)
    }
}
