/*
 * Gives the text sizes semantic roles by pointing each role at a NutTextSizes value. Changing a
 * size there moves every role that uses it.
 */
package com.jd.nut.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

/**
 * NUT字号Token
 */
@Immutable
class NutTypeScale {
    companion object {

        @Stable
        val headlineSize = NutTextSizes.fontSize20
        @Stable
        val titleSize = NutTextSizes.fontSize18
        @Stable
        val subtitleSize = NutTextSizes.fontSize16
        @Stable
        val bodyLargeSize = NutTextSizes.fontSize14
        @Stable
        val bodySize = NutTextSizes.fontSize12
        /**
         * captionSize reads fontSize16, the same as subtitleSize and larger than bodySize.
         */
        @Stable
        val captionSize = NutTextSizes.fontSize16
        @Stable
        val bodySmallSize = NutTextSizes.fontSize14
        @Stable
        val labelSize = NutTextSizes.fontSize12
        @Stable
        val overlineSize = NutTextSizes.fontSize11
        @Stable
        val hintSize = NutTextSizes.fontSize10
        /**
         * defaultSize and bodySmallSize share fontSize14 with bodyLargeSize. greetingSize and
         * labelSize share fontSize12 with bodySize.
         */
        @Stable
        val defaultSize = NutTextSizes.fontSize14
        @Stable
        val greetingSize = NutTextSizes.fontSize12
    }
}
