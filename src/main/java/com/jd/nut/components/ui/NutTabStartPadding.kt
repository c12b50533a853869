/*
 * Adds a fixed 6 dp start gap. NutTabButtonModifier applies it to every tab after the first to
 * separate it from its neighbor.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 非首个 Tab 左边距。
 */
internal object NutTabStartPadding : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.padding(start = 6.dp)
    }
}
