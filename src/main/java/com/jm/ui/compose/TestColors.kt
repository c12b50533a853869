/*
 * Holds a single colour in an immutable data class for Compose.
 */
package com.jm.ui.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class TestColors(
    val testColor:Color
)
