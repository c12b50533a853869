/*
 * Immutable reducer output: UI state plus shown flag, polling settings, ids and link.
 */
package com.obdanor.welnerix.viewmodel

data class WelneRixReduceResult(
    val uiState: WelneRixUiState,
    val hasShown: Boolean,
    val shouldPoll: Boolean,
    val pollIntervalMs: Long,
    val inspireIds: List<String>,
    val jumpLink: String,
)
