package com.jd.jm.cbench.floor.view.dialog

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.jm.ui.compose.noRippleClickable

/**
 * A click that lets one tap through and drops the taps that follow within [intervalMillis]
 * (so a double tap opens a page once).
 */
fun Modifier.throttleClick(intervalMillis: Long = 600, onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { longArrayOf(0L) }
    noRippleClickable {
        val now = System.currentTimeMillis()
        if (now - lastClick[0] >= intervalMillis) {
            lastClick[0] = now
            onClick()
        }
    }
}
