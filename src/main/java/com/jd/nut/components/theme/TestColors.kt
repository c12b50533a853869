/*
 * Wraps one test colour and exposes it through a static composition local whose default is
 * Color.Unspecified.
 */
package com.jd.nut.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

@Immutable
data class TestColors(
    val testColor: Color
)

/**
 * 由 NutCompositionLocalProvider 提供的测试色
 */
val LocalTestColor = staticCompositionLocalOf { TestColors(Color.Unspecified) }
