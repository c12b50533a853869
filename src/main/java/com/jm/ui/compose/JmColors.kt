package com.jm.ui.compose

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * 统一应用色板定义。使用JmColors.paletteColor01格式引用各种颜色。
 */
@Immutable
class JmColors {
    /**
     * Colors are ARGB longs: the top byte is alpha, so 0xFF is opaque and values like 0x73 or 0x0A
     * give translucent overlays.
     */
    companion object {
        @Stable
        val paletteColor01 = Color(0xFF3768FA)

        @Stable
        val paletteColor02 = Color(0x734D80F0)

        @Stable
        val paletteColor03 = Color(0xFFF8F9FA)

        // 白色
        @Stable
        val paletteColor04 = Color(0xFFFFFFFF)

        @Stable
        val paletteColor05 = Color(0xFF000000)

        @Stable
        val paletteColor06 = Color(0xFFFF0000)

        @Stable
        val paletteColor07 = Color(0xFF0000FF)

        @Stable
        val paletteColor08 = Color(0xFF00FF00)

        @Stable
        val paletteColor09 = Color(0xFF595959)

        @Stable
        val paletteColor10 = Color(0xFFC3D2FE)

        @Stable
        val paletteColor11 = Color(0xFFD9D9D9)

        @Stable
        val paletteColor12 = Color(0xFF262626)

        /**
         * Black with alpha 0xD9, about 85% opaque; 14, 15, 16 and 17 are lighter black overlays of
         * the same kind.
         */
        @Stable
        val paletteColor13 = Color(0xD9000000)

        @Stable
        val paletteColor14 = Color(0x0A000000)

        @Stable
        val paletteColor15 = Color(0x17000000)

        @Stable
        val paletteColor16 = Color(0x08000000)

        @Stable
        val paletteColor17 = Color(0x73000000)

        @Stable
        val paletteColor18 = Color(0xFFEBF0FF)

        @Stable
        val paletteColor19 = Color(0xFFF2F2F2)

        @Stable
        val paletteColor20 = Color(0x99EBF0FF)

        @Stable
        val paletteColor21 = Color(0xFFAABFFF)

        @Stable
        val paletteColor22 = Color(0xFF8C8C8C)

        @Stable
        val paletteColor23 = Color(0xFFF7F7F7)

        @Stable
        val paletteColor24 = Color(0xFFE8E8E8)

        @Stable
        val paletteColor25 = Color(0xFFCDD9FE)

        /**
         * Same value as paletteColor01, so changing one does not change the other.
         */
        @Stable
        val paletteColor26 = Color(0xFF3768FA)

        @Stable
        val paletteColor27 = Color(0xFFF0F0F0)

        @Stable
        val paletteColor28 = Color(0xFFEBEBEB)

        @Stable
        val paletteColor29 = Color(0xFFFFF0ED)

        @Stable
        val paletteColor30 = Color(0xFFFDB1B3)

        /**
         * Alpha 0x7F, roughly half transparent, unlike the opaque 29 it resembles.
         */
        @Stable
        val paletteColor31 = Color(0x7FFFF0EE)

        @Stable
        val paletteColor32 = Color(0xFFF33B50)

        /** The dark box behind the loading spinner. */
        fun loadingBackground(): Color = paletteColor13

        /** Text on the loading box. */
        fun loadingText(): Color = paletteColor04

        /** Dialog titles. */
        fun titleText(): Color = paletteColor12

        /** Main text of a list or card. */
        fun textPrimary(): Color = paletteColor12

        /** Secondary text: dates, read items. */
        fun textSecondary(): Color = paletteColor22

        /** A bottom sheet's background. */
        fun dialogBackground(): Color = paletteColor03

        /** A card on a sheet. */
        fun cardBackground(): Color = paletteColor04

        /** A small tag's background. */
        fun tagBackground(): Color = paletteColor29
    }

    /** The app's surface tokens (named by their light-mode roles). */
    object AppColors {
        /** A sheet's or card's background. */
        fun K(): Color = paletteColor04

        /** Heading text. */
        fun KK(): Color = paletteColor12

        /** A divider band between blocks. */
        fun KM(): Color = paletteColor23

        /** A chosen option (the news filter pop-ups). */
        fun getPaletteColor01(): Color = paletteColor01

        /** The selected state's colour (a progress indicator's arc): the chosen option's. */
        fun getSelectColor(): Color = paletteColor01

        /** An option's text (the news filter pop-ups). */
        fun getPaletteColor12(): Color = paletteColor12

        /** A secondary button's text (the news filter pop-ups' reset). */
        fun getPaletteColor09(): Color = paletteColor09

        /** A secondary button's frame. */
        fun getPaletteColor11(): Color = paletteColor11
    }

    /** Text colours, named by their light-mode value and what they turn to in dark mode. */
    object TextColors {
        fun color_FF999999_white(): Color = Color(0xFF999999)

        fun color_FF282828_white(): Color = Color(0xFF282828)

        val color_FFFFFFFF_C_FF181818_B: Color = paletteColor04
    }

    /** Fill colours (backgrounds of buttons and tags). */
    object FillColors {
        val color_FFE12424K: Color = Color(0xFFE12424)
    }

    /** The theme's accent colours. */
    object ThemeColors {
        fun color_FFFF4F4F(): Color = Color(0xFFFF4F4F)
    }
}
