/*
 * Holds the welcome screen's state and turns intents into repository calls. sendIntent queues
 * intents on a channel, and a collector started in init reads them on the default dispatcher. Each
 * FetchData starts a fetch that updates three open flags in uiState, while a null response leaves
 * the state unchanged.
 */
package jd.dd.waiter.v3.welcome.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jd.dd.repository.WelcomeTipsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class WelcomeViewModel(private val pin: String) : ViewModel() {

    private val _uiState = MutableStateFlow(WelcomeUiState())
    val uiState: StateFlow<WelcomeUiState> = _uiState

    /**
     * With unlimited capacity, send never suspends, so intents sent before the collector starts
     * are kept in order.
     */
    private val channel: Channel<WelcomeIntent> = Channel(Channel.UNLIMITED)

    init {
        viewModelScope.launch(Dispatchers.Default) {
            channel.receiveAsFlow().collect {
                if (it is WelcomeIntent.FetchData) {
                    fetchData()
                }
            }
        }
    }

    private fun fetchData() {
        viewModelScope.launch {
            val response = WelcomeTipsRepository.welcomeIndex(pin) ?: return@launch
            // Any nonzero value opens a flag, so preSale 2 sets isPreSaleOpen to true, and copy
            // keeps the other state fields.
            _uiState.value = _uiState.value.copy(
                isPreSaleOpen = response.preSale != 0,
                isAfterSaleOpen = response.afterSale != 0,
                isOfflineOpen = response.offline != 0
            )
        }
    }

    fun sendIntent(intent: WelcomeIntent) {
        viewModelScope.launch {
            channel.send(intent)
        }
    }
}
