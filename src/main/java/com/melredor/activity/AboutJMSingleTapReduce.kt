/*
 * Builds a single-tap handler that toggles scale between ratio and 1f. The old isReduced value
 * picks the new scale, and then the flag is flipped.
 */
package com.melredor.activity

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

internal fun scaleOnSingleTap(
    ratio: Float,
    isReduced: MutableState<Boolean>,
    scale: MutableFloatState
): () -> Unit {
    return {
        scale.floatValue = if (isReduced.value) 1f else ratio
        isReduced.value = !isReduced.value
        println("单击事件: ${scale.floatValue}")
    }
}
