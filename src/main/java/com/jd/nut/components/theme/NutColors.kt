/*
 * Maps numbered color tokens onto ThemeColors entries, then gives semantic names that components
 * use, most of which point back at a token. Several tokens share one source color, and some
 * semantic names read ThemeColors directly. Editing a token's right-hand side therefore moves only
 * the names that reference that token.
 */
package com.jd.nut.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * NUT颜色Token
 */
@Immutable
class NutColors {
    /**
     * Companion vals initialize in declaration order, so keep each alias below the token it
     * copies.
     */
    companion object {
        /**
         * An ARGB value with zero alpha, so this token is fully transparent.
         */
        @Stable
        val colorToken00 = Color(0x00000000)
        @Stable
        val colorToken01 = ThemeColors.whiteAlpha050
        @Stable
        val colorToken02 = ThemeColors.whiteAlpha090
        /**
         * Tokens 03, 24, 31 and 33 all resolve to blackAlpha090; editing one does not change the
         * others.
         */
        @Stable
        val colorToken03 = ThemeColors.blackAlpha090
        @Stable
        val colorToken04 = ThemeColors.paletteColor98
        @Stable
        val colorToken05 = ThemeColors.gray2
        @Stable
        val colorToken06 = ThemeColors.blue8
        @Stable
        val colorToken07 = ThemeColors.whiteAlpha100
        @Stable
        val colorToken08 = ThemeColors.paletteColor17
        @Stable
        val colorToken09 = ThemeColors.paletteColor12
        @Stable
        val colorToken10 = ThemeColors.paletteColor45
        @Stable
        val colorToken11 = ThemeColors.paletteColor47
        @Stable
        val colorToken12 = ThemeColors.paletteColor42
        @Stable
        val colorToken13 = ThemeColors.solidColor05
        @Stable
        val colorToken14 = ThemeColors.paletteColor69
        @Stable
        val colorToken15 = ThemeColors.paletteColor71
        @Stable
        val colorToken16 = ThemeColors.paletteColor66
        @Stable
        val colorToken17 = ThemeColors.paletteColor61
        @Stable
        val colorToken18 = ThemeColors.paletteColor83
        @Stable
        val colorToken19 = ThemeColors.paletteColor84
        @Stable
        val colorToken20 = ThemeColors.paletteColor78
        @Stable
        val colorToken21 = ThemeColors.paletteColor73
        /**
         * Tokens 22 and 32 both read paletteColor28 but are separate declarations, so
         * textSecondary follows only 32.
         */
        @Stable
        val colorToken22 = ThemeColors.paletteColor28
        @Stable
        val colorToken23 = ThemeColors.paletteColor24
        @Stable
        val colorToken24 = ThemeColors.blackAlpha090
        /**
         * Tokens 25, 26, 27 and 36 all read paletteColor89. Only 25 feeds textOnPrimary,
         * backgroundColor and defaultContentColor.
         */
        @Stable
        val colorToken25 = ThemeColors.paletteColor89
        @Stable
        val colorToken26 = ThemeColors.paletteColor89
        @Stable
        val colorToken27 = ThemeColors.paletteColor89
        @Stable
        val colorToken28 = ThemeColors.paletteColor10
        @Stable
        val colorToken29 = ThemeColors.paletteColor30
        /**
         * colorNeutral reads ThemeColors.gray6 itself rather than this token, so changing token30
         * leaves colorNeutral as it is.
         */
        @Stable
        val colorToken30 = ThemeColors.gray6
        @Stable
        val colorToken31 = ThemeColors.blackAlpha090
        @Stable
        val colorToken32 = ThemeColors.paletteColor28
        @Stable
        val colorToken33 = ThemeColors.blackAlpha090
        @Stable
        val colorToken34 = ThemeColors.paletteColor35
        @Stable
        val colorToken35 = ThemeColors.paletteColor34
        @Stable
        val colorToken36 = ThemeColors.paletteColor89
        /**
         * Copies colorToken06 instead of naming blue8 again, so it follows any change to token06,
         * just like finishNumberColor.
         */
        @Stable
        val colorToken37 = colorToken06

        /**
         * 语义名：组件按用途引用的颜色，各指向上面的一个Token
         */
        @Stable
        val textColor = colorToken33
        @Stable
        val textPrimary = colorToken33
        @Stable
        val titleColor = colorToken33
        @Stable
        val textSecondary = colorToken32
        @Stable
        val iconTint = colorToken34
        /**
         * cardBackground, colorNeutralLight and the pressed success and warning colors bypass the
         * token list, so retargeting tokens leaves them unchanged.
         */
        @Stable
        val cardBackground = ThemeColors.gray1
        @Stable
        val describeColor = colorToken34
        /**
         * Text on primary and the general background share token25, so both change together.
         */
        @Stable
        val textOnPrimary = colorToken25
        @Stable
        val backgroundColor = colorToken25
        @Stable
        val defaultContentColor = colorToken25
        @Stable
        val colorTokenContent = colorToken33
        @Stable
        val colorTokenDisabledContent = colorToken35
        @Stable
        val colorTokenPressed = colorToken23
        @Stable
        val colorNeutral = ThemeColors.gray6
        @Stable
        val colorNeutralLight = ThemeColors.gray2
        @Stable
        val finishNumberColor = colorToken06
        @Stable
        val finishTitleColor = colorToken33
        @Stable
        val successContainerColor = colorToken10
        @Stable
        val successContainerColorPress = ThemeColors.green8
        @Stable
        val successDisabledContainerColor = colorToken11
        @Stable
        val warningContainerColor = colorToken14
        @Stable
        val warningContainerColorPress = ThemeColors.orange7
        @Stable
        val warningDisabledContainerColor = colorToken15
    }
}
