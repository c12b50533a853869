package com.jd.jm.cbench.floor.view.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** The design system's card: a material card with the given surface, outline and shadow. */
@Composable
fun JmCard(
    modifier: Modifier = Modifier,
    shape: Shape,
    backgroundColor: Color,
    border: BorderStroke? = null,
    elevation: Dp,
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        border = border,
        elevation = elevation,
        content = content
    )
}
