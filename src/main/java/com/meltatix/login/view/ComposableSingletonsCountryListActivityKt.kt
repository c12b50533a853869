/*
 * Holds one composable lambda that draws a size-16 icon tinted with NutColors.iconColor. It is
 * created once and shared.
 */
package com.meltatix.login.view

import androidx.compose.runtime.Composable
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.ui.NutIcon

internal object ComposableSingletonsCountryListActivityKt {
    val iconContent: @Composable () -> Unit = {
        NutIcon(2131822519, size = 16, color = NutColors.iconColor)
    }
}
