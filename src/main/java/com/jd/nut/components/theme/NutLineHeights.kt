package com.jd.nut.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

/**
 * NUT行高Token. Each step aliases the LineHeightTokens entry with the same number, so step N always
 * equals lineHeightN.
 */
@Immutable
class NutLineHeights {
    /**
     * The values live in LineHeightTokens; edit them there to keep both sets of names in step.
     */
    companion object {
        @Stable
        val lineHeightStep01 = LineHeightTokens.lineHeight01
        @Stable
        val lineHeightStep02 = LineHeightTokens.lineHeight02
        @Stable
        val lineHeightStep03 = LineHeightTokens.lineHeight03
        @Stable
        val lineHeightStep04 = LineHeightTokens.lineHeight04
        @Stable
        val lineHeightStep05 = LineHeightTokens.lineHeight05
        @Stable
        val lineHeightStep06 = LineHeightTokens.lineHeight06
        @Stable
        val lineHeightStep07 = LineHeightTokens.lineHeight07
        @Stable
        val lineHeightStep08 = LineHeightTokens.lineHeight08
        @Stable
        val lineHeightStep09 = LineHeightTokens.lineHeight09
        @Stable
        val lineHeightStep10 = LineHeightTokens.lineHeight10
    }
}
