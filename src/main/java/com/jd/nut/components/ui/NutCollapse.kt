/*
 * Shows a scrolling list of collapsible panels, one per CollapseItem. Each panel has a tappable
 * header with an optional icon prefix, a title, a custom header slot and a rotating arrow. In
 * accordion mode one shared name decides which single panel is open. Otherwise each row keeps its
 * own open flag, taken from defaultActiveName and written back to it. Each row's open state sets
 * the header's bottom padding, the arrow angle and the animated body, and every toggle is reported
 * through onChange.
 */
package com.jd.nut.components.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutFontFamilies
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.NutTypeScale

/**
 * Collapse 折叠面板
 *
 * Example Usage
 * val list = listOf(CollapseItem(name = "1", title = "NutCar"), CollapseItem(name = "2", title = "NutCar"))
 * NutCollapse(list, onChange = {_, _-> })
 *
 */
@Composable
fun NutCollapse(
    //折叠数据
    list: List<CollapseItem>,
    //默认已打开项 key: C.name value: C.isShow
    defaultActiveName: HashMap<String, Boolean> = hashMapOf(),
    //accordion = true 配置生效 默认展开Item的name
    activeName: String? = null,
    //是否为手风琴模式
    accordion: Boolean = true,
    //折叠图标
    expandIcon: Int = R.string.nui_stroke_arrow_down_s,
    //图标翻转角度
    rotate : Float = 180F,
    //样式
    modifier: Modifier = Modifier
        .background(NutColors.backgroundColor),
    //更新展开状态回调 data=CollapseItem show=是否展开
    onChange: ((data: CollapseItem, show: Boolean) -> Unit)? = null,
    //自定义页脚点击事件
    onItemClick: ((data: CollapseItem, index: Int) -> Unit)? = null,
    //自定义Panel内容插槽
    content: (@Composable (data: CollapseItem, index: Int) -> Unit)? = null,
    //自定义标题行插槽
    content1: (@Composable (data: CollapseItem, index: Int, show: Boolean) -> Unit)? = null
) {
    // Holds the one open panel's name in accordion mode, where null means all panels are closed.
    // It is remembered with no key, so activeName is read only on the first composition and later
    // changes to that argument are ignored.
    val acName = remember { mutableStateOf(activeName) }
    // This delegate lets the click lambdas below read and assign the shared state directly.
    var name by acName
    // No item key is given, so each row's remembered state is tied to its index in list rather
    // than to the item.
    LazyColumn {
        itemsIndexed(list) { index, item ->
            val context = LocalContext.current
            // An item whose name is missing from the map starts closed.
            val defShow = defaultActiveName[item.name] ?: false
            val show = remember { mutableStateOf(defShow) }
            // Only one source of truth counts per mode. For example, in accordion mode with name
            // "2", item "2" is open and item "1" is closed even if defaultActiveName["1"] is true.
            val visibleItem = if (accordion) { name == item.name } else show.value
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = modifier
            ) {
                // Remembered per row so the clickable keeps the same interaction source across
                // recompositions. With indication set to null, the tap shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                val rowModifier =
                    if(item.disabled){
                        // A disabled header gets no click handler, so tapping it never toggles the
                        // panel or calls onChange.
                        Modifier.fillMaxWidth()
                    }else{
                        Modifier
                            .clickable(
                                indication = null,
                                interactionSource = interactionSource
                            ){
                                if (accordion) {
                                    // Tapping the open item clears name and closes everything, and
                                    // tapping another item replaces name, which closes the
                                    // previous one. For example, with name "1", tapping "2" gives
                                    // "2", and tapping "2" again gives null.
                                    name = if (name == item.name) null else item.name
                                    // The comparison runs after the assignment, so show is true
                                    // when the panel just opened and false when it closed. The
                                    // panel that was closed as a side effect gets no onChange
                                    // call.
                                    onChange?.invoke(item, name == item.name)
                                } else {
                                    show.value = !show.value
                                    // This writes into the caller's map, so the open state
                                    // survives the row leaving composition and is visible to
                                    // whoever owns the map.
                                    defaultActiveName[item.name] = show.value
                                    onChange?.invoke(item, show.value)
                                }
                            }
                            .fillMaxWidth()
                    }
                // The outer Row carries the click area and the full width, and the inner Row lays
                // out the header content.
                Row(
                    modifier = rowModifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The bottom padding shrinks from step06 to step03 while the panel is open,
                    // pulling the body closer to its header.
                    Row(
                        modifier = Modifier
                            .padding(
                                top = NutLineHeights.lineHeightStep06,
                                bottom = if(visibleItem) NutLineHeights.lineHeightStep03 else NutLineHeights.lineHeightStep06
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // prefix is a string resource id drawn with the icon font, and a value of
                        // 0 or below means there is no prefix.
                        if (item.prefix > 0) {
                            // Disabled items use colorToken35 for the prefix, title and arrow
                            // instead of the normal text colors.
                            Text(
                                text = context.getString(item.prefix),
                                modifier = Modifier
                                    .padding(
                                        start = NutLineHeights.lineHeightStep07,
                                        end = NutLineHeights.lineHeightStep04
                                    ),
                                style = TextStyle(
                                    color = if(item.disabled) NutColors.colorToken35 else NutColors.textPrimary,
                                    fontSize = NutTypeScale.bodySize,
                                    fontWeight = FontWeight(400),
                                    fontFamily = NutFontFamilies(context).iconFontFamily,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                        // The title takes all remaining width through weight(1f), which pushes the
                        // slot and the arrow to the end. Its start padding drops to 0 when a
                        // prefix already supplies the leading inset.
                        item.title?.let {
                            Text(
                                text = it,
                                modifier = Modifier
                                    .padding(
                                        start = if (item.prefix > 0) 0.dp else NutLineHeights.lineHeightStep07,
                                        end = NutLineHeights.lineHeightStep04
                                    )
                                    .weight(1f),
                                style = TextStyle(
                                    color = if(item.disabled) NutColors.colorToken35 else NutColors.textPrimary,
                                    fontSize = NutTypeScale.bodySize,
                                    fontWeight = FontWeight(400)
                                )
                            )
                        }
                        // The custom header slot gets the current open state, so it can change its
                        // look when the panel is open.
                        content1?.invoke(item, index, visibleItem)
                        // A positive item-level expandIcon overrides both the component's icon and
                        // its angle, using item.rotate. A null or non-positive value falls back to
                        // the branch below.
                        if (item.expandIcon != null && item.expandIcon!! > 0) {
                            // Whenever visibleItem changes, the angle animates over 500 ms between
                            // 0 and item.rotate.
                            val value = animateFloatAsState(
                                targetValue = if (visibleItem) item.rotate else 0F,
                                animationSpec = tween(durationMillis = 500),
                                label = "FloatAnimation"
                            ).value
                            Text(
                                text = context.getString(item.expandIcon!!),
                                modifier = Modifier
                                    .padding(
                                        start = NutLineHeights.lineHeightStep04,
                                        end = NutLineHeights.lineHeightStep07
                                    )
                                    .rotate(value),
                                style = TextStyle(
                                    color = if(item.disabled) NutColors.colorToken35 else NutColors.textSecondary,
                                    fontSize = NutTypeScale.bodySize,
                                    fontFamily = NutFontFamilies(context).iconFontFamily,
                                    textAlign = TextAlign.Right
                                )
                            )
                        } else {
                            // The fallback uses the component-wide icon and rotate. With the
                            // default 180, the arrow turns from 0 to 180 degrees on opening and
                            // back on closing.
                            val value = animateFloatAsState(
                                targetValue = if (visibleItem) rotate else 0F,
                                animationSpec = tween(durationMillis = 500),
                                label = "FloatAnimation"
                            ).value
                            Text(
                                text = context.getString(expandIcon),
                                modifier = Modifier
                                    .padding(
                                        start = NutLineHeights.lineHeightStep04,
                                        end = NutLineHeights.lineHeightStep07
                                    )
                                    .rotate(value),
                                style = TextStyle(
                                    color = if(item.disabled) NutColors.colorToken35 else NutColors.textSecondary,
                                    fontSize = NutTypeScale.bodySize,
                                    fontFamily = NutFontFamilies(context).iconFontFamily,
                                    textAlign = TextAlign.Right
                                )
                            )
                        }
                    }
                }
                // The body animates in and out whenever visibleItem changes.
                AnimatedVisibility(
                    visible = visibleItem
                ) {
                    // A supplied content slot replaces the default body completely, so onItemClick
                    // is then never called by this component.
                    if (content != null) {
                        content.invoke(item, index)
                    } else {
                        // A separate interaction source is used so that clicks on the body do not
                        // share state with the header's source.
                        val extSource = remember { MutableInteractionSource() }
                        // The default body shows item.extra through a string template and calls
                        // onItemClick with the item and its index when tapped.
                        Text(
                            text = "${item.extra}",
                            modifier = Modifier
                                .clickable(
                                    indication = null,
                                    interactionSource = extSource
                                ){
                                    onItemClick?.invoke(item, index)
                                }
                                .padding(
                                    start = NutLineHeights.lineHeightStep07,
                                    end = NutLineHeights.lineHeightStep07,
                                    bottom = NutLineHeights.lineHeightStep06
                                ),
                                style = TextStyle(
                                    color = NutColors.textSecondary,
                                    fontSize = NutTypeScale.bodySmallSize,
                                    fontWeight = FontWeight(400)
                                )
                        )
                    }
                }
                // A one-dp divider follows every item, including the last one.
                Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = NutColors.colorToken30)
            }
        }
    }
}
