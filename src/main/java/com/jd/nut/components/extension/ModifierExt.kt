/*
 * Modifier helpers: one chains a modifier only when a condition holds. Two add click or toggle
 * handling with indication null, so no ripple shows, inside composed so that remember can keep an
 * interaction source.
 */
package com.jd.nut.components.extension

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * When condition is false, the receiver is returned unchanged.
 */
fun Modifier.applyIf(condition: Boolean, modifier: Modifier.() -> Modifier) =
    if (condition) then(Modifier.modifier()) else this

fun Modifier.noRippleClickable(
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    onClick: () -> Unit
) = composed {
    // remember keeps the first interactionSource given and ignores later ones.
    clickable(
        interactionSource = remember { interactionSource },
        indication = null,
        onClick = { onClick() }
    )
}

fun Modifier.noRippleToggleable(
    value: Boolean,
    onValueChange: (Boolean) -> Unit
) = run {
    composed {
        toggleable(
            value = value,
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onValueChange = onValueChange
        )
    }
}
