/*
 * Drives a UI state flow from repository chat data: load fetches once, runs the result through
 * WelneRixReducer, publishes the new state and, as the reducer directs, starts a polling loop that
 * repeats the same fetch-and-reduce cycle. When the reducer returns inspire ids, a second fetch
 * binds inspire cards into the Done state's focus items. Card clicks and jump requests emit URLs
 * on a message flow and run inspire execution in the background, reporting failures to the
 * monitor. The reducer's hasShown and jumpLink are kept between cycles and fed back into the next
 * reduce.
 */
package com.obdanor.welnerix.viewmodel

import welnerix.convert.WelneRixCardMapper
import ai.diagnose.viewbean.WelneRixInspireCardViewBean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.defaultHandler
import kotlinx.coroutines.Dispatchers
import com.obdanor.MonitorReporter
import com.obdanor.welnerix.repository.WelneRixRepository
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class WelneRixViewModel(
    private val repository: WelneRixRepository = WelneRixRepository(),
    ) : ViewModel() {
    /**
     * Starts Empty and is replaced whole by each reduce and by card binding.
     */
    private val mutableUiState = MutableStateFlow<WelneRixUiState>(WelneRixUiState.Empty)
    val uiState: StateFlow<WelneRixUiState> = mutableUiState

    /**
     * No replay and one slot of extra buffer: tryEmit fails rather than suspends once a collector
     * is a message behind, and with no collector an emitted URL is lost.
     */
    private val mutableMessages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messages: SharedFlow<String> = mutableMessages

    /**
     * Passed to the reducer as shouldShow and overwritten by its hasShown, so the value carries
     * from one load or poll cycle to the next; starts false.
     */
    private var firstLoad = false
    private var pollJob: Job? = null
    /**
     * Blocks overlapping loads; reset in load's finally block even when the fetch throws.
     */
    private var loading = false
    /**
     * Latest jumpLink from the reducer; while empty, openJumpLink and retryJumpLink emit nothing.
     */
    private var jumpLink: String = ""

    /**
     * Reloads only from the Idle state; any other state, or a load already running, makes this a
     * no-op.
     */
    fun retryLoad() {
        if (loading) return
        val current = mutableUiState.value
        if (current is WelneRixUiState.Idle) {
            load()
        }
    }

    fun load() {
        if (loading) return
        loading = true
        // Cancels a running poll so that, after this fetch is reduced, startPolling's active-job
        // check does not keep the old loop with its old interval.
        stopPolling()
        viewModelScope.launch(Dispatchers.IO + defaultHandler) {
            try {
                val serverData = repository.findChat()
                val reduceResult = WelneRixReducer.reduce(
                    current = mutableUiState.value,
                    shouldShow = firstLoad,
                    result = serverData,
                )
                firstLoad = reduceResult.hasShown
                jumpLink = reduceResult.jumpLink
                mutableUiState.value = reduceResult.uiState
                if (reduceResult.shouldPoll) {
                    startPolling(reduceResult.pollIntervalMs)
                } else {
                    stopPolling()
                }
                // Card binding comes after the state is published because attachInspireCards reads
                // the Done state back from the flow.
                if (reduceResult.inspireIds.isNotEmpty()) {
                    attachInspireCards(reduceResult.inspireIds)
                }
            } finally {
                loading = false
            }
        }
    }

    private fun startPolling(intervalMs: Long) {
        // A running loop is left as is; a zero or negative interval starts nothing, so
        // pollIntervalMs 0 leaves pollJob null.
        if (pollJob?.isActive == true) return
        if (intervalMs <= 0) return
        pollJob = viewModelScope.launch(Dispatchers.IO + defaultHandler) {
            // The first delay uses the given interval, later ones the interval returned by the reducer.
            var delayMs = intervalMs
            while (isActive) {
                // The wait comes first, so the first poll fetch happens one interval after the
                // load that started it.
                delay(delayMs.toDuration(DurationUnit.MILLISECONDS))
                val current = mutableUiState.value
                val hasShown = firstLoad
                val serverData = repository.findChat()
                val reduceResult = WelneRixReducer.reduce(
                    current = current,
                    shouldShow = hasShown,
                    result = serverData,
                )
                firstLoad = reduceResult.hasShown
                jumpLink = reduceResult.jumpLink
                mutableUiState.value = reduceResult.uiState
                if (!reduceResult.shouldPoll) {
                    // Cards are attached only when polling ends in Done; in any other final state
                    // the ids are not used here.
                    if (reduceResult.uiState is WelneRixUiState.Done && reduceResult.inspireIds.isNotEmpty()) {
                        attachInspireCards(reduceResult.inspireIds)
                    }
                    return@launch
                }
                // Each later wait uses the interval from the latest reduce, so the server can
                // change the pace; a zero or negative interval ends polling as it would at start.
                if (reduceResult.pollIntervalMs <= 0) return@launch
                delayMs = reduceResult.pollIntervalMs
            }
        }
    }

    private fun stopPolling() {
        pollJob?.cancel()
        // Cleared so the next startPolling does not see a finished or cancelled job.
        pollJob = null
    }

    override fun onCleared() {
        stopPolling()
        super.onCleared()
    }

    /**
     * Type 1 opens the card's link, or reports an empty one, and executes the inspire either way;
     * type 2 only executes; any other value does nothing.
     */
    fun onCardClick(card: WelneRixInspireCardViewBean) {
        when (card.executeType) {
            "1" -> {
                if (card.btnClickInfo.isNotEmpty()) {
                    openJumpUrl(card.btnClickInfo)
                } else {
                    reportEvent(
                        event = EMPTY_LINK_EVENT,
                        content = "激发跳转链接空 instanceId=${card.instanceId} ;inspireId=${card.inspireId}"
                    )
                }
                executeInspire(card)
            }

            "2" -> {
                executeInspire(card)
            }
        }
    }

    /**
     * Emits the jumpLink stored by the last reduce; retryJumpLink does the same.
     */
    fun openJumpLink() {
        openJumpUrl(jumpLink)
    }

    fun retryJumpLink() {
        openJumpUrl(jumpLink)
    }

    /**
     * The Done state is read after the network call, so if the state has left Done by then the
     * fetched cards are discarded; associateBy keeps the last card for a repeated inspireId.
     */
    private suspend fun attachInspireCards(inspireIds: List<String>) {
        val inspireCards = repository.findInspires(inspireIds)
        val currentState = mutableUiState.value as? WelneRixUiState.Done ?: return
        val cardMap = inspireCards.associateBy { it.inspireId }
        val boundFocusList = WelneRixCardMapper.bindCards(
            focusItems = currentState.data.focusItems,
            cardMap = cardMap,
        )
        mutableUiState.value = currentState.copy(
            data = currentState.data.copy(focusItems = boundFocusList)
        )
    }

    /**
     * Empty URLs are skipped, and tryEmit's result is ignored, so a URL that finds the buffer full
     * is lost.
     */
    private fun openJumpUrl(url: String) {
        if (url.isEmpty()) return
        mutableMessages.tryEmit(url)
    }

    /**
     * Runs in the background on IO; only a false result from doInspire is reported here.
     */
    private fun executeInspire(card: WelneRixInspireCardViewBean) {
        viewModelScope.launch(Dispatchers.IO + defaultHandler) {
            val isSuccess = repository.doInspire(card)
            if (!isSuccess) {
                reportEvent(
                    event = DO_RESULT_EVENT,
                    content = "激发执行错误 instanceId=${card.instanceId} ;bizId=${card.bizId} ;inspireId=${card.inspireId}"
                )
            }
        }
    }

    /**
     * runCatching swallows any exception from the reporter so monitoring cannot break the click or
     * execution path.
     */
    private fun reportEvent(event: String, content: String) {
        runCatching {
            MonitorReporter.reportMessageEvent(event, LOG_TAG, content)
        }
    }

    /**
     * Log tag and event names sent with each monitor report.
     */
    companion object {
        private const val LOG_TAG = "WelneRixFloor"
        private const val EMPTY_LINK_EVENT = "inspire_link_empty"
        private const val DO_RESULT_EVENT = "inspire_do_result"

    }
}
