/*
 * Draws a horizontal row of small indicator marks, one per position, with the mark at index
 * highlighted. JmIndicator loops over the positions and hands each one to SelectItem or
 * UnSelectItem, which choose its shape from the style and its colour from the parameters. The
 * preview renders five marks with the fourth selected in the elongated style.
 */
package com.jm.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jm.ui.compose.JmColors

@Composable
fun JmIndicator(
    modifier: Modifier = Modifier,
    len: Int = 0,
    index: Int = 0,
    style: IndicatorStyle = IndicatorStyle.DOT,
    selectColor: Color = JmColors.paletteColor01,
    unSelectColor: Color = JmColors.paletteColor11
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // When len is zero or negative, the row is empty. An index outside 0 until len leaves
        // every mark unselected.
        for (i in 0 until len) {
            if (i == index) {
                SelectItem(style, selectColor)
            } else {
                UnSelectItem(style, unSelectColor)
            }
            // Spacing goes only between marks, so len 5 gives four 4.dp gaps and no trailing gap.
            if (i != len - 1) Spacer(Modifier.width(4.dp))
        }
    }
}

@Composable
@Preview
fun TestIndicator() {
    JmIndicator(
        len = 5,
        index = 3,
        style = IndicatorStyle.L_DOT
    )
}

@Composable
private fun SelectItem(style: IndicatorStyle, selectColor: Color) {
    // DOT gives a 4.dp circle. L_DOT gives a 12.dp by 4.dp pill whose 2.dp corners are half its
    // height, so its ends are fully rounded.
    val modifier = when (style) {
        IndicatorStyle.DOT -> Modifier
            .size(4.dp)
            .clip(CircleShape)
        IndicatorStyle.L_DOT -> Modifier
            .width(12.dp)
            .height(4.dp)
            .clip(RoundedCornerShape(2.dp))
    }
    Box(modifier.background(selectColor))
}

@Composable
private fun UnSelectItem(style: IndicatorStyle, unSelectColor: Color) {
    // Unselected marks are a 4.dp circle whatever the style, so only the selected mark changes
    // shape with style.
    Box(
        Modifier
            .size(4.dp)
            .clip(CircleShape)
            .background(unSelectColor)
    )
}
