package com.jm.ui.components

import androidx.compose.material.pullrefresh.PullRefreshState

private class PullRefreshProgressProvider(
    private val state: PullRefreshState
) : () -> Float {
    /**
     * Reads state each call, so callers always see current progress.
     */
    override fun invoke(): Float = state.progress
}
