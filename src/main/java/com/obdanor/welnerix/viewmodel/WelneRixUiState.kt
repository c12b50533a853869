/*
 * Sealed set of four UI states used by the reducer: Empty carries nothing, and each other state
 * wraps one view bean exposing a jump link.
 */
package com.obdanor.welnerix.viewmodel

import ai.diagnose.viewbean.WelneRixDoneViewBean
import ai.diagnose.viewbean.WelneRixIdleViewBean
import ai.diagnose.viewbean.WelneRixProgressViewBean

sealed class WelneRixUiState {
    object Empty : WelneRixUiState()

    data class Idle(val data: WelneRixIdleViewBean) : WelneRixUiState()

    data class Progress(val data: WelneRixProgressViewBean) : WelneRixUiState()

    data class Done(val data: WelneRixDoneViewBean) : WelneRixUiState()
}
