/*
 * Draws a small badge with a one-line text label on a tab, from inside a BoxScope. Nothing is
 * drawn when the label string is empty.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.ThemeColors
import com.jd.nut.components.theme.textDp

/**
 * Tab 角标，内容为空时不显示。
 */
internal class NutTabBadgeBox(
    private val badge: String,
) {
    /**
     * Declared as a BoxScope extension operator, so it can only be invoked where a BoxScope
     * receiver is in scope, such as inside a Box content lambda.
     */
    @Composable
    operator fun BoxScope.invoke() {
        if (badge.isNotEmpty()) {
            // The offset moves the badge 2 dp left and 4 dp down from where the Box places it.
            Badge(
                modifier = Modifier
                    .wrapContentSize()
                    .offset(x = (-2).dp, y = 4.dp),
                containerColor = ThemeColors.badgeContainerColor,
                contentColor = Color.White
            ) {
                // The label is kept to one line at size 9, so a long string cannot make the badge
                // taller.
                Text(
                    text = badge,
                    fontSize = textDp(9),
                    maxLines = 1
                )
            }
        }
    }
}
