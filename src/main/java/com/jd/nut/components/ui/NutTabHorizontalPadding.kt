/*
 * Adds 14 dp padding at both start and end, the same horizontal inset the button and container
 * styles apply.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 左右边距。
 */
internal object NutTabHorizontalPadding : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.padding(horizontal = 14.dp)
    }
}
