/*
 * Collects welcome-detail events from a flow and turns each one into a UI effect: ShowToast
 * displays its message, and NavigateBack pops the navigation stack.
 */
package jd.dd.waiter.v3.welcome.page

import androidx.navigation.NavHostController
import jd.dd.waiter.v3.utils.ToastUI
import jd.dd.waiter.v3.welcome.safePopBackStack
import jd.dd.waiter.v3.welcome.viewmodel.WelcomeDetailEvent
import kotlinx.coroutines.flow.FlowCollector

internal class WelcomeDetailEventCollector(
    private val navController: NavHostController
) : FlowCollector<WelcomeDetailEvent> {
    override suspend fun emit(event: WelcomeDetailEvent) {
        // Any other event type reaches the empty else branch and is ignored.
        when (event) {
            is WelcomeDetailEvent.ShowToast -> {
                ToastUI.showToast(event.message)
            }
            is WelcomeDetailEvent.NavigateBack -> {
                navController.safePopBackStack()
            }
            else -> {}
        }
    }
}
