/*
 * Draws a 50dp white bottom navigation bar with one item per tab in the given list, and pads below
 * it by the height of the system navigation bar. Each item's icon slot is drawn by a local
 * composable. That composable adds an optional badge dot, lets a caller-supplied icon take over,
 * and otherwise lays out an icon, a label or both, depending on the style. Selection is driven
 * entirely by selectedIndex, and taps are only reported through onClick.
 */
package com.jd.nut.components.ui.container

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Text
import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.ThemeColors
import com.jd.nut.components.theme.textDp
import com.jd.nut.components.ui.NutBadge
import com.jd.nut.components.ui.NutIcon

@Composable
fun NutBottomBar(
    selectedIndex: Int,
    customIcon: (@Composable (index: Int, tab: BottomBarTab, selected: Boolean) -> Boolean)? = null,
    style: BottomBarStyle = BottomBarStyle.IconAndText,
    tabs: List<BottomBarTab>,
    selectedContentColor: Color = Color.Black,
    unselectedContentColor: Color = ThemeColors.blackAlpha030,
    onClick: ((index: Int, tab: BottomBarTab) -> Unit)? = null
) {
    // Local composable that reads style, customIcon and both content colors from the enclosing
    // call, so every tab is drawn with the same settings.
    @Composable
    fun IconComposable(index: Int, tab: BottomBarTab, selected: Boolean) {
        BadgedBox(badge = {
            val badgeText = tab.badgeCount?.let {
                // Counts above 99 are capped, so 150 becomes "99+" and 7 stays "7". A null count
                // gives the empty string, which suppresses the badge.
                if (it > 99) "99+" else it.toString()
            } ?: ""

            if (badgeText.isNotEmpty()) {
                // Drawn as a dot. Its offset is smaller for the Text style (-3, 3.5) than for the
                // other styles (-6.5, 8), so the dot hugs a label more tightly than an icon.
                NutBadge(
                    value = "8",
                    dot = true,
                    shape = RoundedCornerShape(NutDimens.dimenMax999),
                    modifier = Modifier.offset(
                        x = (if (style == BottomBarStyle.Text) -3F else -6.5F).dp,
                        y = (if (style == BottomBarStyle.Text) 3.5F else 8F).dp
                    )
                )
            }
        }) {
            // A custom icon that returns true replaces the default content
            when (customIcon?.invoke(index, tab, selected)) {
                // Returning from the content lambda skips every default branch below, so the
                // caller's composable is the only content. Returning false or passing no
                // customIcon falls through to the default content.
                true -> return@BadgedBox
                else -> Unit
            }

            when {
                // A tab without iconRes leaves this slot empty in the IconOnly style.
                style == BottomBarStyle.IconOnly -> {
                    if (tab.iconRes != null) {
                        NutIcon(
                            iconResource = tab.iconRes,
                            iconSize = 24,
                            iconColor = if (selected) selectedContentColor
                            else unselectedContentColor
                        )
                    }
                }

                // A null label renders as empty text at 14 in weight 600. No color is passed here,
                // so the color is inherited.
                style == BottomBarStyle.Text -> {
                    Text(
                        text = tab.label.orEmpty(),
                        fontSize = textDp(14),
                        fontWeight = FontWeight.W600
                    )
                }

                // Stacks a 24-size icon, when present, above a 10-size label, centered
                // horizontally.
                style == BottomBarStyle.IconAndText -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        if (tab.iconRes != null) {
                            NutIcon(
                                iconResource = tab.iconRes,
                                iconSize = 24,
                                iconColor = if (selected) selectedContentColor
                                else unselectedContentColor
                            )
                        }
                        // The label is always drawn in this style, even when it is empty.
                        Text(text = tab.label.orEmpty(), fontSize = textDp(10))
                    }
                }

                else -> {}
            }
        }
    }

    // An out-of-range selection hides the whole bar: with 3 tabs, selectedIndex 3 renders nothing.
    // A negative index passes this check and simply leaves no tab selected.
    if (selectedIndex < tabs.size) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Fixed height with zero elevation, so no shadow is cast above the bar.
            BottomNavigation(
                modifier = Modifier.height(50.dp),
                backgroundColor = Color.White,
                elevation = 0.dp
            ) {
                // Each index is compared against selectedIndex. When onClick is null, taps change
                // nothing, because the caller owns selectedIndex.
                tabs.forEachIndexed { index, tab ->
                    BottomNavigationItem(
                        selected = selectedIndex == index,
                        onClick = { onClick?.invoke(index, tab) },
                        icon = {
                            IconComposable(
                                index = index,
                                tab = tab,
                                selected = selectedIndex == index,
                            )
                        },
                        selectedContentColor = selectedContentColor,
                        unselectedContentColor = unselectedContentColor,
                    )
                }
            }
            // Adds space equal to the navigation-bar inset, so the items sit above the system bar
            // instead of under it.
            Spacer(modifier = Modifier
                .windowInsetsBottomHeight(WindowInsets.navigationBars))
        }
    }
}
