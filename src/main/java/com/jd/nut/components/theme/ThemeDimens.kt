/*
 * Fixed spacing scale in dp on a companion object, read as ThemeDimens.space8 with no instance.
 * Steps run 2, 4, 6, 8, then rise by four up to 24.
 */
package com.jd.nut.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.dp

@Immutable
class ThemeDimens {
    companion object {
        @Stable val space2 = 2.dp
        @Stable val space4 = 4.dp
        @Stable val space6 = 6.dp
        @Stable val space8 = 8.dp
        @Stable val space12 = 12.dp
        @Stable val space16 = 16.dp
        @Stable val space20 = 20.dp
        @Stable val space24 = 24.dp
    }
}
