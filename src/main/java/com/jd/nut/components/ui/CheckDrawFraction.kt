/*
 * Chooses the Float animation spec for one ToggleableState transition segment, checking the start
 * state before the target.
 */
package com.jd.nut.components.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.state.ToggleableState

@Suppress("ObjectPropertyName")
@Composable
internal fun checkDrawFraction(segment: Transition.Segment<ToggleableState>): FiniteAnimationSpec<Float> {
    return when {
        // Leaving Off animates over 100 ms.
        segment.initialState == ToggleableState.Off -> {
            tween(100)
        }
        // Entering Off waits 100 ms, then jumps.
        segment.targetState == ToggleableState.Off -> {
            snap(100)
        }
        else -> {
            // Other moves use a default spring.
            spring()
        }
    }
}
