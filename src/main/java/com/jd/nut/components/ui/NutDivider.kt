/*
 * Draws a one-dp divider line, solid or dashed, horizontally or vertically. A horizontal divider
 * with text becomes two weighted line segments around a label, and contentPosition sets how the
 * spare width is split between them. Without text, or when vertical, it is a single line. Every
 * branch falls back to colorToken30 when no color is given, and dashed lines use DottedShape(5.dp,
 * direction) as the background shape.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.jd.nut.components.shape.DottedShape
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.textDp

/**
 * contentPosition matters only for a horizontal divider with non-empty content.
 */
@Composable
fun NutDivider(
    modifier: Modifier = Modifier,
    contentPosition: ContentPosition = ContentPosition.CENTER,
    direction: Direction = Direction.HORIZONTAL,
    content: String? = null,
    dashed: Boolean = false,
    color: Color? = null
) {
    // 根据 ContentPosition 计算间距
    val weightRatio = when (contentPosition) {
        // Share of the spare width given to the line before the text; the line after gets the
        // rest.
        ContentPosition.CENTER -> 0.5f
        // For example, LEFT gives weights 0.1 and 0.9, so with 200 dp spare beside the label the
        // lines are 20 dp and 180 dp.
        ContentPosition.LEFT -> 0.1f
        // RIGHT mirrors LEFT, putting the label near the end of the row.
        ContentPosition.RIGHT -> 0.9f
    }

    // Vertical dividers ignore content and draw only the line.
    if (direction == Direction.HORIZONTAL) {
        // 水平布局
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Null and empty text both give a plain line; this check also lets content be used as
            // non-null below.
            if (content.isNullOrEmpty()) {
                // 纯分割线
                Spacer(
                    modifier = modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(
                            color = color ?: NutColors.colorToken30,
                            shape = if (dashed) DottedShape(5.dp, direction) else RectangleShape
                        )
                )
            } else {
                // 分割线 + 文本
                Spacer(
                    modifier = Modifier
                        .weight(weightRatio)
                        .height(1.dp)
                        .background(
                            color = color ?: NutColors.colorToken30,
                            shape = if (dashed) DottedShape(5.dp, direction) else RectangleShape
                        )
                )
                // The unweighted label is measured at its own width first; the weighted lines
                // share what remains.
                Text(
                    text = content,
                    modifier = Modifier.padding(horizontal = NutLineHeights.lineHeightStep03, vertical = 0.dp),
                    color = NutColors.colorToken34,
                    fontSize = textDp(12)
                )
                // The weights sum to 1, so both segments together fill all the width left beside
                // the label.
                Spacer(
                    modifier = Modifier
                        .weight(1 - weightRatio)
                        .height(1.dp)
                        .background(
                            color = color ?: NutColors.colorToken30,
                            shape = if (dashed) DottedShape(5.dp, direction) else RectangleShape
                        )
                )
            }
        }
    } else {
        // 垂直布局
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .background(
                    color = color ?: NutColors.colorToken30,
                    shape = if (dashed) DottedShape(5.dp, direction) else RectangleShape
                )
        )
    }
}
