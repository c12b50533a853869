/*
 * Names the spacing steps as aliases of ThemeDimens, plus two fixed dp values, all as companion
 * vals read without an instance.
 */
package com.jd.nut.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.dp

/**
 * NUT尺寸
 */
@Immutable
class NutDimens {
    /**
     * Step numbers are positions, not multiples. Steps 01 to 04 follow space2 to space8 in twos,
     * and 05 to 08 follow space12 to space24 in fours. For example, dimenStep06 is space16.
     */
    companion object {
        // spacing/间距
        @Stable
        val dimenStep01 = ThemeDimens.space2
        @Stable
        val dimenStep02 = ThemeDimens.space4
        @Stable
        val dimenStep03 = ThemeDimens.space6
        @Stable
        val dimenStep04 = ThemeDimens.space8
        @Stable
        val dimenStep05 = ThemeDimens.space12
        @Stable
        val dimenStep06 = ThemeDimens.space16
        @Stable
        val dimenStep07 = ThemeDimens.space20
        @Stable
        val dimenStep08 = ThemeDimens.space24

        // fixed/固定值
        @Stable
        val dimenFixed50 = 50.dp
        @Stable
        val dimenMax999 = 999.dp
    }
}
