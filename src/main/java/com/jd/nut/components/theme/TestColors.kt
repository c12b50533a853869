package com.jd.nut.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class TestColors(
    val testColor: Color
)
