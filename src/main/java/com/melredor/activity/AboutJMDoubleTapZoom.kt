/*
 * Builds a double-tap handler that cycles the zoom: the first two taps each double scaleExpand,
 * capped at maxScale, and the third returns it to minScale and restarts the cycle.
 */
package com.melredor.activity

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset

import kotlin.math.min

internal fun zoomOnDoubleTap(
    minScale: Float,
    maxScale: Float,
    scale: MutableFloatState,
    currentTapCount: MutableIntState,
    scaleExpand: MutableFloatState,
    offset: MutableState<IntOffset>
): () -> Unit {
    return {
        // Taps are ignored while the current scale is below minScale.
        if (scale.floatValue >= minScale) {
            currentTapCount.intValue++
            when (currentTapCount.intValue) {
                // Example: from 1f with maxScale 3f, the first tap gives 2f and the second gives
                // min(4f, 3f) = 3f.
                1 -> {
                    scaleExpand.floatValue = min(scaleExpand.floatValue * 2f, maxScale)
                }

                2 -> {
                    scaleExpand.floatValue = min(scaleExpand.floatValue * 2f, maxScale)
                }

                else -> {
                    scaleExpand.floatValue = minScale
                    currentTapCount.intValue = 0
                    offset.value = IntOffset.Zero
                }
            }
            // Every tap recentres the content, whichever branch ran.
            offset.value = IntOffset.Zero
            println("双击事件 - 缩放1: ${scaleExpand.floatValue}")

            scale.floatValue = scaleExpand.floatValue
            println("双击事件 - 缩放: ${scale.floatValue}")
        }
    }
}
