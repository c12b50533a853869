/*
 * Fixed Dp spacing values kept in a companion object, so callers read them from the class without
 * creating an instance; each value equals the number in its name, from 2 to 24.
 */
package com.jd.nut.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
class LineHeightTokens {
    companion object {
        @Stable
        val space2: Dp = 2.dp
        @Stable
        val space4: Dp = 4.dp
        @Stable
        val space6: Dp = 6.dp
        @Stable
        val space8: Dp = 8.dp
        @Stable
        val space10: Dp = 10.dp
        @Stable
        val space12: Dp = 12.dp
        @Stable
        val space14: Dp = 14.dp
        @Stable
        val space16: Dp = 16.dp
        @Stable
        val space20: Dp = 20.dp
        @Stable
        val space24: Dp = 24.dp
    }
}
