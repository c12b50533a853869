package com.jd.nut.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

/**
 * NUT page guidelines: the spacing a page keeps around and inside its rows. The line-height steps
 * are those of [NutLineHeights].
 */
@Immutable
class NutGuaidelines {
    companion object {
        /** Space between a page's content and its left and right edges. */
        @Stable
        val pageHorizontalPadding = ThemeDimens.space12
        /** Space between a list row's icon and its text. */
        @Stable
        val itemTextStartPadding = ThemeDimens.space12
        /** Space between a header's avatar and its title. */
        @Stable
        val titleTextStartPadding = LineHeightTokens.space4
        @Stable
        val lineHeightStep04 = NutLineHeights.lineHeightStep04
        @Stable
        val lineHeightStep08 = NutLineHeights.lineHeightStep08
    }
}
