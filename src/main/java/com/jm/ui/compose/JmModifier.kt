package com.jm.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Clickable without the ripple: the tap runs [onClick] and nothing is drawn. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}

/** The app's plain click: no ripple, as [noRippleClickable]. */
fun Modifier.jmClickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

/** A font size in sp, so text follows the user's font scale (unlike [textDp]). */
@Composable
fun scaledSp(value: Int): TextUnit = value.sp
