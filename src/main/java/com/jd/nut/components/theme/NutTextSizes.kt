/*
 * Defines the raw sp font sizes that NutTypeScale picks from. Each value's name matches its sp
 * number.
 */
package com.jd.nut.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.sp

/**
 * NUT文字尺寸Token
 */
@Immutable
class NutTextSizes {
    /**
     * Plain sp values grow with the user's font scale, unlike sizes made with textDp.
     */
    companion object {

        @Stable
        val fontSize10 = 10.sp
        @Stable
        val fontSize11 = 11.sp
        @Stable
        val fontSize12 = 12.sp
        @Stable
        val fontSize14 = 14.sp
        @Stable
        val fontSize16 = 16.sp
        @Stable
        val fontSize18 = 18.sp
        @Stable
        val fontSize20 = 20.sp
        @Stable
        val fontSize24 = 24.sp
        @Stable
        val fontSize32 = 32.sp
        @Stable
        val fontSize40 = 40.sp
    }
}
