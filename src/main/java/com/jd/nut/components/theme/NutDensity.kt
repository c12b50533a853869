/*
 * Converts a dp amount to sp through the current LocalDensity. toSp divides by the font scale, so
 * text sized this way ignores the user's font-size setting.
 */
package com.jd.nut.components.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * NUT素材-密度转换方法
 */
@Composable
fun textDp(dp: Float): TextUnit = with(LocalDensity.current) { dp.dp.toSp() }

/**
 * Int overload doing the same conversion.
 */
@Composable
fun textDp(dp: Int): TextUnit = with(LocalDensity.current) { dp.dp.toSp() }
