/*
 * Turns a UI state, a show flag and a chat result into a WelneRixReduceResult. NoChat keeps the
 * current state, and Success builds a new one from the bean. Both paths fall back to idleResult
 * when hidden, downgraded or missing a link. Only Progress ever requests polling, and the object
 * holds no state.
 */
package com.obdanor.welnerix.viewmodel

import ai.diagnose.viewbean.WelneRixDoneViewBean
import ai.diagnose.viewbean.WelneRixIdleViewBean
import ai.diagnose.viewbean.WelneRixProgressViewBean
import ai.diagnose.viewbean.WelneRixChatViewBean
import com.obdanor.welnerix.repository.WelneRixRepository

/**
 * 状态归约器：定义出参状态映射。
 */
object WelneRixReducer {
    /**
     * Reads the jump link from whichever bean the state wraps; Empty has no bean and yields the
     * same empty string that idleResult uses.
     */
    private fun summaryOf(current: WelneRixUiState): String = when (current) {
        is WelneRixUiState.Idle -> current.data.jumpLink
        is WelneRixUiState.Progress -> current.data.jumpLink
        is WelneRixUiState.Done -> current.data.jumpLink
        is WelneRixUiState.Empty -> ""
    }

    /**
     * Shared fallback: Empty state, no polling, a 10000 ms default interval, no ids and no link;
     * only hasShown differs by caller.
     */
    private fun idleResult(hasShown: Boolean): WelneRixReduceResult {
        return WelneRixReduceResult(
            uiState = WelneRixUiState.Empty,
            hasShown = hasShown,
            shouldPoll = false,
            pollIntervalMs = 10_000L,
            inspireIds = emptyList(),
            jumpLink = ""
        )
    }

    private fun reduceState(
        current: WelneRixUiState,
        shouldShow: Boolean
    ): WelneRixReduceResult {
        // When hidden, any current state collapses to Empty and hasShown is forced false.
        if (!shouldShow) return idleResult(hasShown = false)
        val shouldPoll = current is WelneRixUiState.Progress
        // Only Progress sets its own interval. For example, Progress at 3000 gives polling every
        // 3000 ms, while Done gives no polling and 10000.
        val pollInterval = (current as? WelneRixUiState.Progress)?.data?.pollIntervalMs ?: 10_000L
        val jumpLink = summaryOf(current)
        // The current state passes through unchanged, and inspireIds stays empty because no new
        // bean arrived.
        return WelneRixReduceResult(
            uiState = current,
            hasShown = true,
            shouldPoll = shouldPoll,
            pollIntervalMs = pollInterval,
            inspireIds = emptyList(),
            jumpLink = jumpLink
        )
    }

    private fun reduceResponse(
        bean: WelneRixChatViewBean,
        shouldShow: Boolean
    ): WelneRixReduceResult {
        // Downgraded or linkless beans yield Empty with hasShown copied from shouldShow, not
        // forced false as in reduceState; past this check shouldShow is ignored.
        if (bean.downgrade || bean.jumpLink.isEmpty()) {
            return idleResult(hasShown = shouldShow)
        }
        val status = bean.status
        // Status 1 maps to Progress, 2 to Done, and every other value to Idle.
        return when (status) {
            // This is the only branch with shouldPoll true; the bean's interval goes into both the
            // view bean and the result.
            1 -> WelneRixReduceResult(
                uiState = WelneRixUiState.Progress(
                    WelneRixProgressViewBean(
                        title = bean.title,
                        titleIcon = bean.titleIcon,
                        jumpLink = bean.jumpLink,
                        pollIntervalMs = bean.pollIntervalMs
                    )
                ),
                hasShown = true,
                shouldPoll = true,
                pollIntervalMs = bean.pollIntervalMs,
                inspireIds = emptyList(),
                jumpLink = bean.jumpLink
            )
            // This is the only branch that forwards the bean's inspireIds; its interval is copied
            // although shouldPoll is false.
            2 -> WelneRixReduceResult(
                uiState = WelneRixUiState.Done(
                    WelneRixDoneViewBean(
                        title = bean.title,
                        titleIcon = bean.titleIcon,
                        jumpLink = bean.jumpLink,
                        showFocusBlock = bean.showFocusBlock,
                        focusItems = bean.focusItems
                    )
                ),
                hasShown = true,
                shouldPoll = false,
                pollIntervalMs = bean.pollIntervalMs,
                inspireIds = bean.inspireIds,
                jumpLink = bean.jumpLink
            )
            else -> WelneRixReduceResult(
                uiState = WelneRixUiState.Idle(
                    WelneRixIdleViewBean(
                        title = bean.title,
                        titleIcon = bean.titleIcon,
                        jumpLink = bean.jumpLink,
                        useDetail = bean.useDetail,
                        benefitList = bean.benefitList
                    )
                ),
                hasShown = true,
                shouldPoll = false,
                pollIntervalMs = bean.pollIntervalMs,
                inspireIds = emptyList(),
                jumpLink = bean.jumpLink
            )
        }
    }

    fun reduce(
        current: WelneRixUiState,
        shouldShow: Boolean,
        result: WelneRixRepository.ChatResult
    ): WelneRixReduceResult {
        return when (result) {
            is WelneRixRepository.ChatResult.NoChat -> reduceState(current, shouldShow)
            is WelneRixRepository.ChatResult.Success -> reduceResponse(result.data, shouldShow)
        }
    }
}
