/*
 * Draws a small badge by building one modifier chain that sizes, borders, fills, clips, pads and
 * offsets a transparent Material3 Badge, then places the value text inside it. A null or empty
 * value gives a fixed-size dot, while a non-empty value gives a pill with a minimum size that can
 * grow to fit its text.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jd.nut.components.modifier.conditional
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.textDp

/**
 * Every parameter has a default, which lets the preview render it with no arguments. A non-null
 * brush is used for the fill in place of color.
 */
@Preview
@Composable
fun NutBadge(
    color: Color = NutColors.colorToken19,
    brush: Brush? = null,
    value: String? = null,
    border: Boolean = false,
    shape: RoundedCornerShape = RoundedCornerShape(NutDimens.dimenMax999),
    paddingValues: PaddingValues? = null,
    dot: Boolean = false,
    offsetX: Dp? = null,
    offsetY: Dp? = null,

    modifier: Modifier = Modifier,
) {
    // The border comes before the 0.2dp padding and the fill, so the fill sits just inside the
    // border. With a border, every size grows by 1.5dp: a dot is 10dp instead of 8.5dp, and a
    // pill's minimum is 18dp instead of 16.5dp.
    val modifierN = modifier
        .conditional(
            value.isNullOrEmpty(),
            ifTrue = {
                size(if (border) 10.dp else 8.5f.dp)
            },
            ifFalse = {
                sizeIn(
                    minWidth = if (border) 18.dp else 16.5f.dp,
                    minHeight = if (border) 18.dp else 16.5f.dp,
                )
            }
        )
        .conditional(
            border, ifTrue = { border(BorderStroke(1.dp, NutColors.colorToken25), shape) })
        .padding(0.2f.dp)
        .conditional(
            brush != null,
            ifTrue = { background(brush!!, shape) },
            ifFalse = { background(color, shape) }
        )
        .clip(shape)
        .padding(paddingValues ?: PaddingValues(0.dp))
        .offset(offsetX ?: 0.dp, offsetY ?: 0.dp)
    // The container is transparent because the fill comes from the modifier chain.
    Badge(
        modifier = modifierN, containerColor = Color.Transparent,
        contentColor = NutColors.colorToken25
    ) {
        // When dot is true and value is empty, this still places an empty Text; when dot is false,
        // an empty value shows no text.
        if (dot || !value.isNullOrEmpty()) {
            Text(
                text = value.orEmpty(), color = NutColors.colorToken25,
                fontSize = textDp(10), fontWeight = FontWeight.Normal,
                maxLines = 1
            )
        }
    }
}
