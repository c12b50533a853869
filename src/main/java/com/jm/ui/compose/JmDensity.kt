package com.jm.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Converts a dp value to sp so text keeps a fixed dp size and ignores the user's font scale.
 */
@Composable
fun textDp(value: Float): TextUnit = with(LocalDensity.current) { value.dp.toSp() }

@Composable
fun textDp(value: Int): TextUnit = with(LocalDensity.current) { value.dp.toSp() }

/** The same as [textDp], written 16.textDp. */
val Int.textDp: TextUnit
    @Composable get() = textDp(this)

/** The same as [textDp], written 15F.textDp(). */
@Composable
@JvmName("textDpOf")
fun Float.textDp(): TextUnit = textDp(this)

/** The same as [textDp], written 16.textDp(). */
@Composable
@JvmName("textDpOfInt")
fun Int.textDp(): TextUnit = textDp(this)
