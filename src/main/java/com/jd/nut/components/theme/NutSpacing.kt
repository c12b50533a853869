package com.jd.nut.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

/**
 * NUT间距：按用途命名的间距，各指向 NutDimens 的一级
 */
@Immutable
class NutSpacing {
    companion object {
        @Stable
        val extraSmall = NutDimens.dimenStep02
        @Stable
        val small = NutDimens.dimenStep04
        @Stable
        val medium = NutDimens.dimenStep05
        @Stable
        val large = NutDimens.dimenStep06
        @Stable
        val extraLarge = NutDimens.dimenStep08
        @Stable
        val cornerRadius = NutDimens.dimenStep05
    }
}
