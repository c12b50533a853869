/*
 * Draws a Material 3 card with a white container around the given content and picks its corner
 * shape from the size argument. The size is checked against three values from
 * MediaFileUtils.Companion, which map to 8, 12 or 16 dp corners.
 */
package com.jd.nut.components.ui.container

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ShapeDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 卡片
 *
 * @param modifier         Modifier，默认无
 * @param size             卡片的大小
 **/
@Composable
fun NutCard(
    size: Int,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val cardStyle = MediaFileUtils.Companion
    Card(
        modifier = modifier,
        shape = when {
            // The checks run small, then medium, then large, so if size matches more than one
            // value, the first match wins.
            size.match(cardStyle.small) -> {
                ShapeDefaults.Small.copy(CornerSize(8.dp))
            }

            size.match(cardStyle.medium) -> {
                ShapeDefaults.Medium.copy(CornerSize(12.dp))
            }

            size.match(cardStyle.large) -> {
                ShapeDefaults.Large.copy(CornerSize(16.dp))
            }

            else -> {
                // Any size that matches none of the three values gets the same 8 dp corners as
                // small.
                ShapeDefaults.Small.copy(CornerSize(8.dp))
            }
        },
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        content()
    }
}
