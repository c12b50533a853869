/*
 * Draws a row of tabs from a list of items, in card, text, line or bordered style, either as a
 * scrollable row or as a fixed row. NutTabs builds the tab, indicator and divider slots and a
 * shared container modifier, then hands them to a Material3 tab row. Each tab is wrapped in
 * TabColorTransition, which animates between the normal and selected colors and provides the
 * result to the tab's content. Press state comes from an interaction source that each tab shares
 * with its NutTab, and that state feeds the tab's text style.
 */
package com.jd.nut.components.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import com.jd.nut.components.extension.conditional
import com.jd.nut.components.theme.NutColors
import reflect.RemoteConfig

/**
 * Renders nothing when selectedIndex is out of range; otherwise reports taps as the tapped tab's
 * list index through onClick.
 */
@Composable
fun NutTabs(
    tabs: List<NutTabItem>,
    selectedIndex: Int,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    leading: (@Composable RowScope.() -> Unit)? = null,
    scrollable: Boolean = true,
    tabStyle: NutTabStyle = NutTabStyle.card,
    tabSize: NutTabSize = NutTabSize.large,
    nutTabColors: ButtonColors2 =
        if (tabStyle == NutTabStyle.text) {
            // Only the text style overrides the default colors, using the selected text color as
            // its normal color.
            NutTabDefaults.buttonColors(
                normalColor = NutColors.selectedTextColor,
            )
        } else {
            // All other styles use the default colors unchanged.
            NutTabDefaults.buttonColors()
        },
) {
    // 越界情况，不展示组件
    if (selectedIndex >= tabs.size) {
        // Returning here means nothing is composed; with an empty list and selectedIndex 0, or
        // with three tabs and selectedIndex 3, the check 0 >= 0 or 3 >= 3 holds.
        return
    }

    // 透出具体Tab item
    val tabsCompose: (@Composable () -> Unit) = {
        tabs.mapIndexed { index, tabItem ->
            val isDisabled = tabItem.isDisabled
            // True for exactly one index, so only that tab animates toward the selected color.
            val isSelected = selectedIndex == index
            // Each tab keeps its own source and passes it to NutTab, so presses on that tab are
            // observed here.
            val interactionSource = remember { MutableInteractionSource() }
            // Changes to the pressed state recompose this tab, and the text style lambda reads the
            // new value.
            val isPress by interactionSource.collectIsPressedAsState()

            // 根据选中、禁用和按压状态计算文字样式
            val indicatorTextColor = {
                getTabTextStyle(
                    isSelected = isSelected,
                    isDisabled = isDisabled,
                    nutTabColors = nutTabColors,
                    tabStyle = tabStyle,
                    isPress = isPress,
                )
            }

            // 使用具有过渡效果的动画
            TabColorTransition(
                selectedColor =
                    if (isDisabled) {
                        // A disabled tab animates toward the disabled color even when it is the
                        // selected one.
                        NutColors.disabledTextColor
                    } else {
                        nutTabColors.selectedColor()
                    },
                normalColor = nutTabColors.normalColor(),
                selected = isSelected,
            ) {
                // The index is captured per tab, so the caller gets the position in the list, not
                // the item.
                NutTab(
                    nutTabItem = tabItem,
                    nutTabStyle = tabStyle,
                    selected = isSelected,
                    enabled = !isDisabled,
                    onClick = {
                        onClick.invoke(index)
                    },
                    scrollable = scrollable,
                    nutTabSize = tabSize,
                    interactionSource = interactionSource,
                    leading = leading,
                    textStyle = indicatorTextColor,
                )
            }
        }
    }

    // 分割线
    val divider: (@Composable () -> Unit) = { }

    // 指示器内容，根据模式来调整：card 模式下需要计算指定的Tab位置以及选中的Tab
    val indicator: @Composable (List<TabPosition>) -> Unit =
        if (tabStyle == NutTabStyle.card) {
            { tabPositions: List<TabPosition> ->
                val indicatorIndex = selectedIndex

                // 越界情况，不展示指示器
                if (indicatorIndex < tabPositions.size) {
                    // The indicator thickness depends on the tab size, through spacing step 2
                    // converted to dp.
                    val indicatorHeight = tabSize.resolveSpacing(2).dp
                    // Safe to index here because the check above keeps selectedIndex within the
                    // measured positions.
                    val tabPosition = tabPositions[indicatorIndex]

                    // The indicator's own color is transparent, so what shows comes from the
                    // modifier built by linesStyleModifier.
                    TabRowDefaults.Indicator(
                        modifier =
                            Modifier.composed(
                                factory = {
                                    linesStyleModifier(
                                        currentTabPosition = tabPosition,
                                        height = indicatorHeight,
                                        tabs = tabs,
                                        selectedIndex = selectedIndex,
                                        nutTabColors = nutTabColors,
                                    )
                                },
                            ),
                        color = Color.Transparent,
                    )
                }
            }
        } else {
            { _ -> }
        }

    // 容器类型样式
    val commonModifier =
        modifier
            .background(
                if (tabStyle == NutTabStyle.bordered) {
                    // The bordered style ignores the color set and always uses the fixed bordered
                    // background.
                    NutColors.borderedBackgroundColor
                } else {
                    // Card, line and text styles take the background from the supplied colors.
                    nutTabColors.backgroundColor()
                },
            )
            .fillMaxWidth()
            .conditional(tabStyle == NutTabStyle.line) {
                // The line style pads 12dp at the sides when the row is fixed, 8dp when it
                // scrolls, and 8dp above and below; the card and bordered styles get no padding.
                padding(horizontal = if (!scrollable) 12.dp else 8.dp, vertical = 8.dp)
            }
            .conditional(tabStyle == NutTabStyle.text) {
                // The text style pads 8dp on every side, whether the row scrolls or not.
                padding(
                    horizontal = 8.dp,
                    vertical = 8.dp,
                )
            }

    // The minimum tab width is set again on every composition, just before the scrollable row is
    // built.
    if (scrollable) {
        // 通过反射调整ScrollableTabRow中Tab的最小宽度
        // ktlint-disable no-hungarian-notation
        RemoteConfig.section("androidx.compose.material3.TabRowKt")
            .put("ScrollableTabRowMinimumTabWidth", 10.dp)
        // With zero edge padding, the first tab starts flush with the container's edge, and the
        // transparent container lets the modifier's background show.
        ScrollableTabRow(
            modifier = commonModifier,
            selectedTabIndex = selectedIndex,
            edgePadding = 0.dp,
            divider = divider,
            indicator = indicator,
            tabs = tabsCompose,
            containerColor = Color.Transparent,
        )
    } else {
        // The fixed row gives every tab an equal share of the width and uses the same transparent
        // container, divider and indicator.
        TabRow(
            modifier = commonModifier,
            selectedTabIndex = selectedIndex,
            divider = divider,
            indicator = indicator,
            tabs = tabsCompose,
            containerColor = Color.Transparent,
        )
    }
}

/**
 * Tab颜色转换动画
 *
 * 使用animateFloatAsState来实现颜色转换的动画效果
 *
 * @param selectedColor 选中状态的颜色
 * @param normalColor 非选中状态的颜色
 * @param selected 是否选中
 * @param content 转换过程中的进度效果
 */
@Composable
private fun TabColorTransition(
    selectedColor: Color,
    normalColor: Color,
    selected: Boolean,
    content: @Composable (progress: Float) -> Unit,
) {
    // 使用animateFloatAsState来创建一个从0到1的动画值
    val transitionProgress =
        animateFloatAsState(
            targetValue = if (selected) 1f else 0f,
            label = "",
        )

    // 根据动画进度值在选中和非选中颜色之间插值
    val color =
        lerp(
            normalColor,
            selectedColor,
            transitionProgress.value,
        )

    // 使用LocalContentColor和LocalContentAlpha提供器来传递颜色和透明度
    CompositionLocalProvider(
        LocalContentColor provides color.copy(alpha = 1f),
        LocalContentAlpha provides color.alpha,
    ) {
        // 调用content函数，传入动画进度值
        content(transitionProgress.value)
    }
}
