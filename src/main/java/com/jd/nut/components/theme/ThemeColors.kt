/*
 * Defines the colour palette as constants on a companion object. It holds graded ramps per hue,
 * black and white at set alpha steps, a transparent value, and numbered aliases that take their
 * values from those ramps. Callers read the constants directly and need no instance, and no value
 * changes once set. Each alias is bound to its source when the companion initializes, so its
 * declaration order relative to that source matters. @Immutable and @Stable tell Compose that
 * these values do not change.
 */
package com.jd.nut.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * 主题基础色板
 */
@Immutable
class ThemeColors {
    companion object {
        /**
         * 红色，由浅到深
         */
        @Stable val red1 = Color(0xFFFFF0ED)
        @Stable val red2 = Color(0xFFFEE1DA)
        @Stable val red3 = Color(0xFFFFD1CA)
        @Stable val red4 = Color(0xFFFBB1A5)
        @Stable val red5 = Color(0xFFFF8B79)
        @Stable val red6 = Color(0xFFFF5E4A)
        @Stable val red7 = Color(0xFFEA3F2D)
        @Stable val red8 = Color(0xFFD82515)
        @Stable val red9 = Color(0xFFB7180A)
        @Stable val red10 = Color(0xFF960800)
        @Stable val red11 = Color(0xFF611D15)
        @Stable val red12 = Color(0xFF3A1A16)

        /**
         * 橙色，由浅到深
         */
        @Stable val orange1 = Color(0xFFFDF1EA)
        @Stable val orange2 = Color(0xFFFEE2D1)
        @Stable val orange3 = Color(0xFFF5D6C3)
        @Stable val orange4 = Color(0xFFFDD3B9)
        @Stable val orange5 = Color(0xFFFCB487)
        @Stable val orange6 = Color(0xFFEC7600)
        @Stable val orange7 = Color(0xFFCD6600)
        @Stable val orange8 = Color(0xFFAE5604)
        @Stable val orange9 = Color(0xFF914600)
        @Stable val orange10 = Color(0xFF743702)
        @Stable val orange11 = Color(0xFF562A09)
        @Stable val orange12 = Color(0xFF351F11)

        /**
         * 黄色
         */
        @Stable val yellow = Color(0xFFF9BC00)

        /**
         * 灰色，由浅到深
         */
        @Stable val gray1 = Color(0xFFF7F7F7)
        @Stable val gray2 = Color(0xFFF4F4F4)
        @Stable val gray3 = Color(0xFFF0F0F0)
        @Stable val gray4 = Color(0xFFEBEBEB)
        @Stable val gray5 = Color(0xFFE6E6E6)
        @Stable val gray6 = Color(0xFFD9D9D9)
        @Stable val gray7 = Color(0xFFCCCCCC)
        @Stable val gray8 = Color(0xFFB5B5B5)
        @Stable val gray9 = Color(0xFF8C8C8C)
        @Stable val gray10 = Color(0xFF666666)
        @Stable val gray11 = Color(0xFF595959)
        @Stable val gray12 = Color(0xFF333333)
        /**
         * The gray ramp has 13 steps, one more than each of the other hue ramps, so a step count
         * shared across hues does not hold for gray.
         */
        @Stable val gray13 = Color(0xFF262626)

        /**
         * 黑色，按透明度
         */
        @Stable val blackAlpha002 = Color(0f, 0f, 0f, 0.02f)
        /**
         * Color here takes red, green and blue, then alpha, as floats from 0 to 1. The name suffix
         * is alpha times 100, so blackAlpha005 has alpha 0.05 and blackAlpha100 is opaque black.
         */
        @Stable val blackAlpha005 = Color(0f, 0f, 0f, 0.05f)
        @Stable val blackAlpha010 = Color(0f, 0f, 0f, 0.1f)
        @Stable val blackAlpha020 = Color(0f, 0f, 0f, 0.2f)
        @Stable val blackAlpha030 = Color(0f, 0f, 0f, 0.3f)
        @Stable val blackAlpha040 = Color(0f, 0f, 0f, 0.4f)
        @Stable val blackAlpha050 = Color(0f, 0f, 0f, 0.5f)
        @Stable val blackAlpha060 = Color(0f, 0f, 0f, 0.6f)
        @Stable val blackAlpha070 = Color(0f, 0f, 0f, 0.7f)
        @Stable val blackAlpha080 = Color(0f, 0f, 0f, 0.8f)
        @Stable val blackAlpha090 = Color(0f, 0f, 0f, 0.9f)
        @Stable val blackAlpha100 = Color(0f, 0f, 0f, 1f)

        /**
         * 白色，按透明度
         */
        @Stable val whiteAlpha002 = Color(1f, 1f, 1f, 0.02f)
        /**
         * White uses the same alpha steps as black, so each whiteAlphaNNN pairs with
         * blackAlphaNNN. whiteAlpha100 is opaque white and is the source for several aliases
         * below.
         */
        @Stable val whiteAlpha005 = Color(1f, 1f, 1f, 0.05f)
        @Stable val whiteAlpha010 = Color(1f, 1f, 1f, 0.1f)
        @Stable val whiteAlpha020 = Color(1f, 1f, 1f, 0.2f)
        @Stable val whiteAlpha030 = Color(1f, 1f, 1f, 0.3f)
        @Stable val whiteAlpha040 = Color(1f, 1f, 1f, 0.4f)
        @Stable val whiteAlpha050 = Color(1f, 1f, 1f, 0.5f)
        @Stable val whiteAlpha060 = Color(1f, 1f, 1f, 0.6f)
        @Stable val whiteAlpha070 = Color(1f, 1f, 1f, 0.7f)
        @Stable val whiteAlpha080 = Color(1f, 1f, 1f, 0.8f)
        @Stable val whiteAlpha090 = Color(1f, 1f, 1f, 0.9f)
        @Stable val whiteAlpha100 = Color(1f, 1f, 1f, 1f)

        /**
         * 蓝色，由浅到深
         */
        @Stable val blue1 = Color(0xFFEDF4FF)
        @Stable val blue2 = Color(0xFFDCE9FF)
        @Stable val blue3 = Color(0xFFCCDEFB)
        @Stable val blue4 = Color(0xFFA6C8FF)
        @Stable val blue5 = Color(0xFF82B1FF)
        @Stable val blue6 = Color(0xFF5C99FF)
        @Stable val blue7 = Color(0xFF317FFF)
        @Stable val blue8 = Color(0xFF3768FA)
        @Stable val blue9 = Color(0xFF1B58BA)
        @Stable val blue10 = Color(0xFF244986)
        @Stable val blue11 = Color(0xFF193666)
        @Stable val blue12 = Color(0xFF16243E)

        /**
         * 绿色，由浅到深
         */
        @Stable val green1 = Color(0xFFEAF9E8)
        @Stable val green2 = Color(0xFFCDF5C9)
        @Stable val green3 = Color(0xFFB2F0AE)
        @Stable val green4 = Color(0xFF7DE279)
        @Stable val green5 = Color(0xFF51D04F)
        @Stable val green6 = Color(0xFF00BC14)
        @Stable val green7 = Color(0xFF12A300)
        @Stable val green8 = Color(0xFF2B8E23)
        @Stable val green9 = Color(0xFF007308)
        @Stable val green10 = Color(0xFF005C05)
        @Stable val green11 = Color(0xFF243F23)
        @Stable val green12 = Color(0xFF192A18)

        /**
         * 青色，由浅到深
         */
        @Stable val cyan1 = Color(0xFFE5F8FA)
        @Stable val cyan2 = Color(0xFFC4F0F7)
        @Stable val cyan3 = Color(0xFFA3E8F2)
        @Stable val cyan4 = Color(0xFF73D6ED)
        @Stable val cyan5 = Color(0xFF00C2E3)
        @Stable val cyan6 = Color(0xFF00ABCC)
        @Stable val cyan7 = Color(0xFF0094B5)
        @Stable val cyan8 = Color(0xFF007D9E)
        @Stable val cyan9 = Color(0xFF006985)
        @Stable val cyan10 = Color(0xFF00526E)
        @Stable val cyan11 = Color(0xFF003D59)
        @Stable val cyan12 = Color(0xFF00324A)

        /**
         * Color.Transparent from Compose, kept here so that every colour, including none, can be
         * taken from this one palette.
         */
        @Stable val transparent = Color.Transparent

        /**
         * 色板编号：NutColors 按编号引用的色板色，各取上面色阶中的一色
         */
        @Stable val paletteColor10 = gray6
        /**
         * Each alias reads its source when the companion object initializes, so it must stay
         * declared below that source. Editing a ramp colour changes every alias bound to it.
         */
        @Stable val paletteColor12 = blue1
        @Stable val paletteColor17 = blue5
        @Stable val paletteColor24 = gray3
        @Stable val paletteColor28 = gray10
        @Stable val paletteColor30 = gray8
        @Stable val paletteColor34 = gray7
        @Stable val paletteColor35 = gray9
        /**
         * Has the same source as paletteColor34, so the two resolve to one colour. Changing gray7
         * moves both, while repointing one alias splits them.
         */
        @Stable val paletteColor42 = gray7
        @Stable val paletteColor45 = green7
        @Stable val paletteColor47 = green4
        @Stable val paletteColor61 = orange1
        @Stable val paletteColor66 = orange2
        @Stable val paletteColor69 = orange6
        @Stable val paletteColor71 = orange4
        @Stable val paletteColor73 = red1
        @Stable val paletteColor78 = red9
        @Stable val paletteColor83 = red7
        @Stable val paletteColor84 = red8
        /**
         * paletteColor89, solidColor15 and pageBackground all point at whiteAlpha100.
         */
        @Stable val paletteColor89 = whiteAlpha100
        @Stable val paletteColor98 = yellow
        /**
         * Three solidColor aliases share a source with a palette alias: solidColor07 with
         * paletteColor28 (gray10), solidColor13 with paletteColor73 (red1), and solidColor19 with
         * paletteColor35 (gray9).
         */
        @Stable val solidColor05 = green1
        @Stable val solidColor07 = gray10
        @Stable val solidColor13 = red1
        @Stable val solidColor15 = whiteAlpha100
        /**
         * pageBackground and tagText below also return ramp values. tagText evaluates red7 on each
         * call and keeps no value of its own.
         */
        @Stable val solidColor19 = gray9
        /**
         * 页面背景色
         */
        @Stable val pageBackground = whiteAlpha100

        /** Text of a small tag on its light red background. */
        fun tagText(): Color = red7
    }
}
