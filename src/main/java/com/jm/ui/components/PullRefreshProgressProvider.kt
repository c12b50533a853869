/*
 * Function object that returns the pull-refresh state's progress each time it is called, not a
 * value captured at construction.
 */
package com.jm.ui.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState

@OptIn(ExperimentalMaterialApi::class)
private class PullRefreshProgressProvider(
    private val state: PullRefreshState
) : () -> Float {
    override fun invoke(): Float = state.progress
}
