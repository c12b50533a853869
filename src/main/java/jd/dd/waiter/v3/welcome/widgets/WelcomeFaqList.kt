/*
 * Renders a short FAQ list of question strings that can be expanded to show every entry and
 * collapsed back to the first few. WelcomeFaqList owns a single expanded flag and uses it to
 * choose how many rows to emit into a height-capped LazyColumn. It then adds a toggle row when the
 * list is longer than the limit. Each FaqListItem reports its index to onItemClick, while
 * ExpandToggle only flips the flag and animates its arrow.
 */
package jd.dd.waiter.v3.welcome.widgets

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jd.dd.waiter.v3.compose.noRippleClickable
import kotlin.math.min

/**
 * 常见问题
 * @param modifier:modifier
 * @param items:列表内容
 * @param maxVisibleItems:默认显示数量
 * @param onItemClick 点击事件：返回对应下标
 * @param textStyle 文字列表样式
 * @param showMoreText 按钮文字
 * @param showLessText 按钮文字
 * @param arrowColor 箭头颜色
 *
 */
@Composable
fun WelcomeFaqList(
    modifier: Modifier = Modifier,
    items: List<String> = emptyList(),
    maxVisibleItems: Int = 4,
    onItemClick: (Int) -> Unit = {},
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium.merge(
        TextStyle(
            color = Color(

                0xFF0073FF
            ),
            fontSize = 14.sp,
        )
    ),
    showMoreText: String = "查看更多",
    showLessText: String = "收起",
    arrowColor: Color = Color(0xFF505259)
) {
    // Saved with rememberSaveable, so the expanded state survives configuration changes; it starts
    // collapsed and only ExpandToggle's click changes it.
    var expanded by rememberSaveable { mutableStateOf(false) }


    // With 11 items and the default limit of 4 this gives 4 collapsed and 11 expanded; with 2
    // items it gives 2 either way. maxVisibleItems must not be negative, because take rejects a
    // negative count.
    val displayCount = if (expanded) items.size else min(maxVisibleItems, items.size)

    // The toggle appears only when items outnumber the limit, so exactly 4 items with a limit of 4
    // show no toggle.
    val shouldShowToggle = items.size > maxVisibleItems


    // Above 196dp the column scrolls internally, so expanding a long list does not grow the
    // layout. The 12dp spacing also separates the last item from the toggle.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = 196.dp), // 限制最大高度
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // 使用key优化回收逻辑
        itemsIndexed(
            items = items.take(displayCount),
            key = { index, _ -> index }
        ) { index, item ->
            FaqListItem(
                text = item,
                onClick = { onItemClick(index) },
                textStyle = textStyle,
                arrowColor = arrowColor
            )
        }

        // The toggle is emitted as the final lazy item, after the visible rows.
        if (shouldShowToggle) {
            item {
                ExpandToggle(
                    expanded = expanded,
                    onClick = { expanded = !expanded },
                    showMoreText = showMoreText,
                    showLessText = showLessText,
                    textStyle = textStyle
                )
            }
        }
    }
}

/**
 * Each row is tappable across its full width without a ripple, and it forwards the tap to the
 * index-bound callback built by WelcomeFaqList.
 */
@Composable
private fun FaqListItem(
    text: String,
    onClick: () -> Unit,
    textStyle: TextStyle,
    arrowColor: Color
) {
    Row(

        modifier = Modifier.fillMaxWidth().noRippleClickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The weight makes the text take all the width the icon leaves, so the arrow stays at the
        // end and long questions wrap.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            style = textStyle
        )
        Icon(
            contentDescription = "",
            modifier = Modifier.size(14.dp),
            // arrow drawable
            painter = painterResource(2131232361),
            tint = arrowColor
        )
    }
}

@Composable
private fun ExpandToggle(
    expanded: Boolean,
    onClick: () -> Unit,
    showMoreText: String,
    showLessText: String,
    textStyle: TextStyle
) {
    // Animates over 300ms between 0 and 180 degrees, so the arrow flips when the list expands and
    // turns back when it collapses.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(300),
        label = ""
    )

    // This row uses the default clickable indication, unlike the FAQ rows, and the 8dp vertical
    // padding enlarges its tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 0.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Keeps the caller's style but overrides it to grey 12sp, so the toggle looks secondary to
        // the blue questions.
        Text(
            text = if (expanded) showLessText else showMoreText,
            maxLines = 1,
            style = textStyle.copy(
                color = Color(0xFF888B94),
                fontSize = 12.sp
            )
        )
        Spacer(Modifier.width(4.dp))
        Icon(
            contentDescription = "arrow",
            modifier = Modifier
                .size(12.dp)
                .rotate(rotation),
            tint = Color(0xFF888B94),
            // same arrow drawable, rotated when expanded
            painter = painterResource(2131232361)
        )
    }
}

/**
 * Previews eleven entries, 0 to 10, so the default limit of 4 leaves the toggle visible.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFFF5F5,
    device = "spec:width=1080px,height=1920px,dpi=440",
    showSystemUi = false
)
@Composable
fun PreviewWelcomeFaqList() {

    MaterialTheme {
        val list = mutableListOf<String>()
        for (i in 0..10) list.add("$i")
        WelcomeFaqList(items = list, onItemClick = {})
    }

}
