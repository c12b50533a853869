/*
 * Draws a fixed placeholder label as an item in the cascader's lazy tab list, always in the active
 * colour and with no click handling.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.NutTypeScale

internal class CascaderPlaceholder(
    private val activeColor: Color
) {
    @Composable
    fun LazyItemScope.Content() {
        // Unlike CascaderItem, this uses the body type size instead of the tab size. It shares the
        // same padding, weight, centring and 16.8 sp line height, so it lines up with the real
        // tabs.
        Text(
            text = "请选择",
            modifier = Modifier
                .fillMaxHeight(1f)
                .wrapContentHeight()
                .padding(horizontal = NutLineHeights.tabPadding),
            style = TextStyle(
                fontSize = NutTypeScale.bodySize,
                fontWeight = FontWeight.W600,
                color = activeColor,
                textAlign = TextAlign.Center,
                lineHeight = 16.8.sp
            )
        )
    }
}
