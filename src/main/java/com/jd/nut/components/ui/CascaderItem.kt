/*
 * Draws one tab of a cascader's selected path inside a lazy list item, then a thin divider.
 * Tapping a tab writes to the shared selectListDelegate and selectIndexDelegate states, which
 * CascaderSelectAction also reads and writes, so the option list and the highlighted tab switch
 * together. Each recomposition recomputes the tab's colour from selectIndexDelegate.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jd.nut.components.extension.noRippleClickable
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.NutTypeScale

/**
 * nutOptions is the option this tab shows, index is its position in the path held by array, and
 * options is the root whose children form the first level.
 */
internal class CascaderItem(
    private val nutOptions: CascaderOption,
    private val index: Int,
    private val activeColor: Color,
    private val unselectedColor: Color,
    private val array: SnapshotStateList<CascaderOption>,
    private val options: CascaderOption,
    private val selectListDelegate: MutableState<CascaderOption?>,
    private val selectIndexDelegate: MutableIntState
) {
    @Composable
    fun LazyItemScope.Content() {
        Text(
            text = "${nutOptions.text}",
            modifier = Modifier
                .noRippleClickable {
                    // The first tab goes back to the root options
                    if (index == 0) {
                        selectListDelegate.value = options
                    } else {
                        // Any other tab makes its own option current, so the list then shows that
                        // option's children.
                        selectListDelegate.value = nutOptions
                    }
                    // The style below reads this same index, so every tab recolours when any tab
                    // is tapped.
                    selectIndexDelegate.intValue = index
                }
                .fillMaxHeight(1f)
                .wrapContentHeight()
                .padding(horizontal = NutLineHeights.tabPadding),
            // 设置样式
            style = TextStyle(
                color = if (index == selectIndexDelegate.intValue) activeColor else unselectedColor,
                fontSize = NutTypeScale.tabSize,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                lineHeight = 16.8.sp
            )
        )
        // Vertical divider after every tab except the last
        if (index != array.size - 1) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .padding(vertical = 12.dp)
                    .background(NutColors.colorToken30)
            ) {}
        }
    }
}
