/*
 * Maps pull fractions to an indicator offset in pixels. Nonzero values set it directly; zero
 * animates from the last offset to the refreshing offset or 0, so prevOffset is updated on every
 * change.
 */
package com.jm.ui.components

import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class PullRefreshOffsetCollector(
    private val refreshing: Boolean,
    private val refreshingOffset: Int,
    private val scope: CoroutineScope,
    private val maxOffset: Int,
    private val prevOffset: MutableState<Float>,
    private val indicatorOffset: MutableState<Int>
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        if (value == 0f) {
            val target = if (refreshing) refreshingOffset.toFloat() else 0f
            // Launched so emit returns without waiting for the animation.
            scope.launch {
                animate(prevOffset.value, target) { v, _ ->
                    indicatorOffset.value = v.toInt()
                    prevOffset.value = v
                }
            }
        } else {
            // maxOffset 300 and value 0.5 give 150.
            val offset = maxOffset * value
            prevOffset.value = offset
            indicatorOffset.value = offset.toInt()
        }
    }
}
