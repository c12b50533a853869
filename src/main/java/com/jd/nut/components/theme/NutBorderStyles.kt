/*
 * Holds three BorderStyle presets on the companion object, so callers read them as
 * NutBorderStyles.borderSmall and so on without making an instance. Each preset sets only a
 * ThemeColors solid color and a corner radius. Width, shadow and offset are zero, and the modifier
 * is the empty Modifier.
 */
package com.jd.nut.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * NUT边框样式
 */
@Immutable
class NutBorderStyles {
    /**
     * Small, medium and large step the radius through 4, 6 and 8 dp and the color through
     * solidColor07, 09 and 11. These are the only fields that differ between the three presets.
     */
    companion object {
        /**
         * 小尺寸边框
         */
        @Stable
        val borderSmall = BorderStyle(
            borderColor = ThemeColors.solidColor07, borderWidth = 0.dp,
            borderRadius = 4.dp,
            shadowColor = 0.dp, shadowRadius = 0.dp,
            shadowOffsetX = 0f, modifier = Modifier,
        )

        /**
         * 中等尺寸边框
         */
        @Stable
        val borderMedium = BorderStyle(
            borderColor = ThemeColors.solidColor09, borderWidth = 0.dp,
            borderRadius = 6.dp,
            shadowColor = 0.dp, shadowRadius = 0.dp,
            shadowOffsetX = 0f, modifier = Modifier,
        )

        /**
         * 大尺寸边框
         */
        @Stable
        val borderLarge = BorderStyle(
            borderColor = ThemeColors.solidColor11, borderWidth = 0.dp,
            borderRadius = 8.dp,
            shadowColor = 0.dp, shadowRadius = 0.dp,
            shadowOffsetX = 0f, modifier = Modifier,
        )
    }
}
