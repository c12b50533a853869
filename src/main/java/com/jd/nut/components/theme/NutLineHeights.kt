package com.jd.nut.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

/**
 * NUT行高Token. Each step aliases the LineHeightTokens entry with the same number, so step N always
 * equals the Nth of space2..space24.
 */
@Immutable
class NutLineHeights {
    /**
     * The values live in LineHeightTokens; edit them there to keep both sets of names in step.
     */
    companion object {
        @Stable
        val lineHeightStep01 = LineHeightTokens.space2
        @Stable
        val lineHeightStep02 = LineHeightTokens.space4
        @Stable
        val lineHeightStep03 = LineHeightTokens.space6
        @Stable
        val lineHeightStep04 = LineHeightTokens.space8
        @Stable
        val lineHeightStep05 = LineHeightTokens.space10
        @Stable
        val lineHeightStep06 = LineHeightTokens.space12
        @Stable
        val lineHeightStep07 = LineHeightTokens.space14
        @Stable
        val lineHeightStep08 = LineHeightTokens.space16
        @Stable
        val lineHeightStep09 = LineHeightTokens.space20
        @Stable
        val lineHeightStep10 = LineHeightTokens.space24
    }
}
