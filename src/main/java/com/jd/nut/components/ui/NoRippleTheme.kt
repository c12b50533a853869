/*
 * Ripple theme that keeps a default colour but zeroes every ripple alpha; the file-level
 * suppression lets it build on the deprecated RippleTheme API.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.jd.nut.components.ui

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.ThemeColors

object NoRippleTheme : RippleTheme {

    /**
     * With all alphas at zero, this colour is never seen.
     */
    @Composable
    override fun defaultColor(): Color = ThemeColors.blackAlpha010

    // All alphas are zero so no ripple is drawn
    @Composable
    override fun rippleAlpha() = RippleAlpha(
        pressedAlpha = 0.0F,
        hoveredAlpha = 0.0F,
        focusedAlpha = 0.0F,
        draggedAlpha = 0.0F,
    )
}
