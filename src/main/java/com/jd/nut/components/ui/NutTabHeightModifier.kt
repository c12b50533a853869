/*
 * Sets a fixed height from a NutTabSize built from tabSize, taking the number returned by
 * resolveSpacing(3) as dp.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Tab 高度样式。
 */
internal class NutTabHeightModifier(
    private val tabSize: Int,
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.height(NutTabSize(tabSize).resolveSpacing(3).dp)
    }
}
