/*
 * Adds start padding of NutLineHeights.lineHeightStep02 to the given modifier. It can be used
 * anywhere a (Modifier) -> Modifier is expected.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import com.jd.nut.components.theme.NutLineHeights

/**
 * 统一的 Tab 左边距样式。
 */
internal object NutTabCommonPadding : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.padding(start = NutLineHeights.lineHeightStep02)
    }
}
