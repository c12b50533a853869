/*
 * Shows a 48dp gradient loading circle that starts from white; it is private, so only this file
 * can use it.
 */
package com.melredor.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jd.nut.components.ui.NutGradientLoadingCircle

@Composable
private fun LoadingIndicator() {
    NutGradientLoadingCircle(
        startColor = Color.White,
        size = 48.dp
    )
}
