/*
 * Routes each ConsultConversationIntent from sendIntent to one private handler, each keyed by a
 * waiter pin. Some handlers call singletons directly on the caller's thread: the exam and robot
 * checks, the PC status request and the unread broadcast. loadAccounts and getPendingTodoCount run
 * in viewModelScope and are cancelled when the ViewModel is cleared. The ViewModel keeps none of
 * the results. They go into the Waiter object or out through FlowEventBus.
 */
package jd.dd.waiter.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import jd.dd.DDApp
import jd.dd.model.TodoStatus
import jd.dd.platform.broadcast.BCLocaLightweight
import jd.dd.repository.TodoRepo
import jd.dd.utils.floweventbus.FlowEventBus
import jd.dd.waiter.ServiceManager
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.db.AccountDbHelper
import jd.dd.waiter.intent.ConsultConversationIntent
import jd.dd.waiter.v2.data.remote.ChatRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class ConsultConversationViewModel : ViewModel() {

    /**
     * Returns right after dispatch, and coroutine-backed work finishes later with no callback to
     * the caller.
     */
    fun sendIntent(intent: ConsultConversationIntent) {
        when (intent) {
            is ConsultConversationIntent.LoadAccounts -> {
                loadAccounts(intent.pin)
            }

            is ConsultConversationIntent.GetPcOnlineStatus -> {
                getPcOnlineStatus(intent.pin)
            }

            is ConsultConversationIntent.UpdateUnreadCount -> {
                updateUnreadCount(intent.pin)
            }

            is ConsultConversationIntent.GetDataAfterAuth -> {
                getDataAfterAuth(intent.pin)
            }
            is ConsultConversationIntent.GetTodoPendingCount -> {
                getPendingTodoCount(intent.pin)
            }
        }
    }

    private fun getDataAfterAuth(pin: String) {
        ChatRequest.checkUserExamInfo(DDApp.getApplication(), pin)
        ChatRequest.checkRobotRemindConfig(DDApp.getApplication(), pin)
    }

    private fun getPcOnlineStatus(pin: String) {
        val waiter = WaiterManager.getInstance().getWaiter(pin)
        // If no waiter is registered for pin, no status request is sent.
        waiter?.let { ServiceManager.getInstance().sendGetStatus(it.aid, pin) }
    }

    private fun updateUnreadCount(pin: String) {
        BCLocaLightweight.notifyConsultUnread(pin)
    }

    /**
     * Loads at most once per waiter. It stops if the waiter is missing or already has accountInfo,
     * and a null database result leaves the field unset so a later call tries again; pin is passed
     * as both arguments to queryAccountInfo.
     */
    private fun loadAccounts(pin: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val waiter = WaiterManager.getInstance().getWaiter(pin) ?: return@launch

            if (waiter.accountInfo != null) {
                return@launch
            }
            val accountInfo = AccountDbHelper.queryAccountInfo(pin, pin) ?: return@launch
            waiter.accountInfo = accountInfo
        }
    }

    private fun getPendingTodoCount(pin: String) {
        // Launched without a dispatcher, so it starts on viewModelScope's main dispatcher; a
        // failed result is dropped and nothing is posted.
        viewModelScope.launch {
            val res = TodoRepo.getTodoCount(pin, listOf(TodoStatus.PENDING))
            if (res.isSuccess) {
                // Listeners on "refreshTodoCount" receive the count result, the successful answer.
                FlowEventBus.tryPost("refreshTodoCount", res.getOrThrow())
            }
        }
    }
}
