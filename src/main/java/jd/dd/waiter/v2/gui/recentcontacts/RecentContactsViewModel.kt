/*
 * Loads the conversation list for one pin when the view model is created and exposes it as a state
 * flow. The flow starts as Loading and ends as Success, with either the contacts or an empty list.
 * The repository query is given a block that runs the vendor, shop pin and violation mask updates
 * on the contacts. Factory passes the application and the pin into the constructor.
 */
package jd.dd.waiter.v2.gui.recentcontacts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import jd.dd.model.ConversationModel
import jd.dd.repository.ConversationListRepo
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.viewstate.ViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RecentContactsViewModel(
    application: Application,
    private val myPin: String
) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "RecentContactsVM"
    }

    /**
     * Starts as Loading; load only ever sets Success, so this code emits no error state.
     */
    private val _uiState = MutableStateFlow<ViewState<List<ConversationModel>>>(ViewState.Loading)

    val uiState: StateFlow<ViewState<List<ConversationModel>>> = _uiState

    init {
        // Runs once per view model instance, so the query is not repeated when a configuration
        // change keeps the same view model.
        load()
    }

    private fun load() {
        viewModelScope.launch {
            LogUtils.i(TAG, "load: start, myPin=$myPin")
            // An empty pin skips the query entirely, so the UI gets an empty list instead of
            // staying on Loading.
            if (myPin.isEmpty()) {
                LogUtils.w(TAG, "load: myPin is empty")
                _uiState.value = ViewState.Success(emptyList())
                return@launch
            }

            // -1: no limit on the query
            val contacts = ConversationListRepo.getConversations(
                myPin,
                -1,
                { contacts ->
                    ConversationListRepo.updateVendorInfo(contacts, myPin)
                    ConversationListRepo.updateBshopPins(contacts, myPin)
                    ConversationListRepo.updateViolationPinMask(contacts, myPin)
                }
            )

            // Leads to the same Success(emptyList()) as the empty-pin case, so the UI cannot tell
            // the two apart.
            if (contacts.isEmpty()) {
                LogUtils.i(TAG, "load: no contacts found")
                _uiState.value = ViewState.Success(emptyList())
                return@launch
            }

            LogUtils.i(TAG, "load: queried ${contacts.size} contacts")
            _uiState.value = ViewState.Success(contacts)
        }
    }

    class Factory(
        private val application: Application,
        private val myPin: String
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked: create returns this view model whatever modelClass is asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return RecentContactsViewModel(application, myPin) as T
        }
    }
}
