/*
 * Makes an element clickable with no visual press indication, so taps give no ripple.
 */
package jd.dd.waiter.v3.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = this.then(
    Modifier.composed {
        // composed lets each modified element keep its own remembered interaction source across
        // recompositions.
        val i = remember { MutableInteractionSource() }
        clickable(interactionSource = i, indication = null, onClick = onClick)
    }
)
