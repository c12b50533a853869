package com.jm.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * The app's Compose theme: the [JmColors] palette as Material colors around the content. When
 * disabled the content is shown as it is, under whatever theme encloses it.
 */
@Composable
fun JmTheme(enabled: Boolean = true, content: @Composable () -> Unit) {
    if (!enabled) {
        content()
        return
    }
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = JmColors.paletteColor01,
            background = JmColors.paletteColor04,
            surface = JmColors.paletteColor04,
            onBackground = JmColors.paletteColor12,
            onSurface = JmColors.paletteColor12
        ),
        content = content
    )
}
