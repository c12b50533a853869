/*
 * Chooses the Float animation spec for one ToggleableState transition segment; the first matching
 * branch wins.
 */
package com.jd.nut.components.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.state.ToggleableState

@Suppress("ObjectPropertyName")
@Composable
internal fun checkCenterGravitationShiftFraction(segment: Transition.Segment<ToggleableState>): FiniteAnimationSpec<Float> {
    return when {
        // Leaving Off jumps at once, with no delay.
        segment.initialState == ToggleableState.Off -> {
            snap()
        }
        // Entering Off holds 100 ms, then jumps.
        segment.targetState == ToggleableState.Off -> {
            snap(100)
        }
        else -> {
            // Other moves tween over 100 ms.
            tween(100)
        }
    }
}
