package com.jm.message.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import com.jd.nut.components.theme.NutFontFamilies

/** The message screens' Compose pieces (absent from the tree, written with the members they call). */
object Component {

    /** One glyph of the app's icon font, at [size] in [color]. */
    @Composable
    fun JMIconFont(glyph: Char, size: TextUnit, color: Color) {
        Text(
            text = glyph.toString(),
            fontSize = size,
            color = color,
            fontFamily = NutFontFamilies(LocalContext.current).iconFontFamily
        )
    }
}
