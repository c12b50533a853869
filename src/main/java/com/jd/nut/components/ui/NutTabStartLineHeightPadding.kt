/*
 * Adds start padding of NutLineHeights.lineHeightStep05 to the given modifier, in the same
 * function-object form as the other tab padding styles.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import com.jd.nut.components.theme.NutLineHeights

/**
 * 带行高档位的 Tab 左边距。
 */
internal object NutTabStartLineHeightPadding : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.padding(start = NutLineHeights.lineHeightStep05)
    }
}
