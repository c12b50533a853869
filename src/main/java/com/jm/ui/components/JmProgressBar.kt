/*
 * Shows a determinate circular progress indicator in app colours. The size parameter sets the
 * diameter, and the stroke thickness follows it.
 */
package com.jm.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.jm.ui.compose.JmColors

val DefaultSize = 40.dp
val DefaultStrokeWidth = 3.dp

@Composable
fun JmProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    size: Dp = DefaultSize,
    color: Color = JmColors.AppColors.getSelectColor()
) {
    // The stroke keeps the 3/40 ratio of the defaults, so size 80.dp gives a 6.dp stroke and the
    // default 40.dp gives 3.dp.
    CircularProgressIndicator(
        progress = progress,
        modifier = modifier.size(size),
        color = color,
        // Stroke width scales with the indicator size.
        strokeWidth = DefaultStrokeWidth / DefaultSize * size
    )
}
