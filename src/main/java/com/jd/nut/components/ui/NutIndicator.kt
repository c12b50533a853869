/*
 * Draws a row or column of indicator marks, one for each index from 0 until total, with the mark
 * at index current shown as selected. NutIndicator picks the horizontal or vertical layout and
 * passes every other argument through unchanged. Each mark is either a drawable, when both
 * resource ids are set, or a coloured shape: a rounded bar for the selected index and a 6 dp dot
 * for the rest. If total is zero or less, nothing is drawn, and if current is outside 0 until
 * total, no mark is shown as selected.
 */
package com.jd.nut.components.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutColors

/**
 * Any direction other than HORIZONTAL falls through to the vertical layout, and a resource id of
 * -1 means no drawable was given.
 */
@Composable
fun NutIndicator(
    total: Int,
    current: Int,
    direction: Direction = Direction.HORIZONTAL,
    selectColor: Color = NutColors.colorToken33,
    unselectColor: Color = NutColors.colorToken07,
    @DrawableRes selectRes: Int = -1,
    @DrawableRes unselectRes: Int = -1
) {
    if (direction == Direction.HORIZONTAL) {
        HorizontalIndication(
            total = total,
            current = current,
            selectColor = selectColor,
            unselectColor = unselectColor,
            selectRes = selectRes,
            unselectRes = unselectRes
        )
    } else {
        VerticalIndication(
            total = total,
            current = current,
            selectColor = selectColor,
            unselectColor = unselectColor,
            selectRes = selectRes,
            unselectRes = unselectRes
        )
    }

}

/**
 * Marks run left to right by index, so with total 3 and current 1, items 0 and 2 are dots and item
 * 1 is the bar.
 */
@Composable
fun HorizontalIndication(
    total: Int,
    current: Int,
    selectColor: Color,
    unselectColor: Color,
    @DrawableRes selectRes: Int = -1,
    @DrawableRes unselectRes: Int = -1
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The lambda's index (it) is compared with current, so current is zero-based.
        repeat(total) {
            // Drawable indicators are used only when both resources are given
            if (selectRes != -1 && unselectRes != -1) {
                if (current == it) {
                    // Images take their drawable's own size and get only 2 dp of side padding,
                    // unlike the 4 dp used for shapes.
                    Image(
                        painter = painterResource(id = selectRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 2.dp, vertical = 0.dp)
                    )
                } else {
                    Image(
                        painter = painterResource(id = unselectRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 2.dp, vertical = 0.dp)
                    )
                }
            } else {
                if (current == it) {
                    // Padding is applied before the background, so the gap stays outside the
                    // coloured area and the slot is 28 dp wide (20 + 4 + 4), against 14 dp for a
                    // dot. For total 3 and current 1 the row is 14 + 28 + 14 = 56 dp wide.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 4.dp, vertical = 0.dp)
                            .background(
                                color = selectColor,
                                shape = RoundedCornerShape(3.dp)
                            )
                            .size(width = 20.dp, height = 6.dp)
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 4.dp, vertical = 0.dp)
                            .background(
                                color = unselectColor,
                                shape = CircleShape
                            )
                            .size(6.dp)
                    )
                }
            }
        }
    }
}

/**
 * This mirrors the horizontal layout on its side: marks stack top to bottom, the bar becomes 6 by
 * 20 dp, and the 4 dp padding moves to the top and bottom.
 */
@Composable
private fun VerticalIndication(
    total: Int,
    current: Int,
    selectColor: Color,
    unselectColor: Color,
    @DrawableRes selectRes: Int = -1,
    @DrawableRes unselectRes: Int = -1
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        repeat(total) {
            // Drawable indicators are used only when both resources are given
            if (selectRes != -1 && unselectRes != -1) {
                if (current == it) {
                    // Images here get no padding at all, so consecutive drawables touch, unlike
                    // the 2 dp side gap in the horizontal layout.
                    Image(
                        painter = painterResource(id = selectRes),
                        contentDescription = null,
                    )
                } else {
                    Image(
                        painter = painterResource(id = unselectRes),
                        contentDescription = null
                    )
                }
            } else {
                if (current == it) {
                    // As in the row, padding comes before background, so each bar takes a 28 dp
                    // tall slot and each dot a 14 dp tall slot.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 4.dp)
                            .background(
                                color = selectColor,
                                shape = RoundedCornerShape(3.dp)
                            )
                            .size(width = 6.dp, height = 20.dp)
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 4.dp)
                            .background(
                                color = unselectColor,
                                shape = CircleShape
                            )
                            .size(6.dp)
                    )
                }
            }
        }
    }
}
