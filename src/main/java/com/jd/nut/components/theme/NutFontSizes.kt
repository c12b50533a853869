package com.jd.nut.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

/**
 * NUT字号：按用途命名的字号，指向 NutTextSizes
 */
@Immutable
class NutFontSizes {
    companion object {
        @Stable
        val regular = NutTextSizes.fontSize14
    }
}
