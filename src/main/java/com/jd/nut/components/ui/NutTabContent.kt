/*
 * Builds, for one tab, a composable that shows the tab title with an optional leading slot and a
 * count badge, inside a clickable box whose decoration depends on the tab style. The factory
 * captures the tab's data, state and callbacks, then returns a lambda that takes a Float. Each
 * time that lambda composes, it works out the badge text, the inner row, cached colour modifiers
 * and a modifier chain chosen by style. Clicks report the tab's index through onClick.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jd.nut.components.extension.applyIf
import com.jd.nut.components.extension.noRippleClickable
import com.jd.nut.components.theme.textDp

internal fun nutTabContent(
    tab: NutTab,
    tabStyle: NutTabStyle,
    selected: Boolean,
    disable: Boolean,
    nutTabColors: ButtonColors2,
    isPressed: State<Boolean>,
    index: Int,
    scrollable: Boolean,
    tabSize: NutTabSize,
    interactionSource: MutableInteractionSource,
    leading: (@Composable (RowScope.() -> Unit))?,
    indicatorTextColor: @Composable () -> Color,
    onClick : (Int) -> Unit
): @Composable() (Float) -> Unit {
    return { width ->
        // badge count, capped at "99+"
        val text = tab.value?.let { if (it > 99) "99+" else "$it" } ?: ""

        val innerTab = @Composable {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 2dp spacer is added only together with leading content, so titles without it
                // start flush.
                if (leading != null) {
                    leading()
                    Spacer(modifier = Modifier.width(2.dp))
                }
                // The font size comes from the tab size's resolveSpacing(1), converted through
                // textDp.
                val tabFontSize = textDp(tabSize.resolveSpacing(1))

                // Selected tabs use weight W600 and the others W400, while the colour is read from
                // indicatorTextColor on each composition.
                Text(
                    text = tab.title,
                    style = TextStyle(
                        color = indicatorTextColor(),
                        fontSize = tabFontSize,
                        fontWeight =
                        if (selected) FontWeight.W600 else FontWeight.W400,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
        // The colour modifier is rebuilt only when one of these keys changes; isPressed is keyed
        // as the State object itself, not its current value.
        val tabColors = remember(selected, disable, nutTabColors, isPressed, index) {
            getTabColors(
                index,
                selected,
                disable,
                nutTabColors,
                isPressed
            )
        }

        val tabModifier = Modifier
            .applyIf(tabStyle == NutTabStyle.line, tabColors)
            .applyIf(tabStyle == NutTabStyle.bordered, remember(selected, nutTabColors, isPressed) {
                // Bordered colours are cached separately, keyed on selection, the colour set and
                // the pressed state.
                getTabColorBordered(selected, nutTabColors, isPressed)
            })
            .applyIf(tabStyle == NutTabStyle.card && scrollable,
                {
                    // Card tabs that scroll get a 1dp light-gray vertical line along their right
                    // edge.
                    drawBehind {
                        drawLine(
                            color = Color.LightGray,
                            start = Offset(size.width, 0f),
                            end = Offset(size.width, size.height),
                            strokeWidth = 1.dp.toPx()
                        )
                    }
                }
            )
            .applyIf(tabStyle == NutTabStyle.text && index != 0,
                {
                    // Text-style tabs get a divider on their left edge, inset 4dp at top and
                    // bottom. With a 40dp height it runs from 4dp to 36dp. Index 0 is skipped, so
                    // the first tab has no leading divider.
                    drawBehind {
                        drawLine(
                            color = Color.LightGray,
                            start = Offset(0f, 4.dp.toPx()),
                            end = Offset(0f, size.height - 4.dp.toPx()),
                            strokeWidth = 1.dp.toPx()
                        )
                    }
                }
            )
            .applyIf(tabStyle != NutTabStyle.line,
                remember(tabSize) { getTabSizeOffset(tabSize) }
            )
            .noRippleClickable(interactionSource) {
                // The captured index tells the caller which tab was tapped.
                onClick(index)
            }

        // The box centres the badged content within the decorated, clickable area.
        Box(
            modifier = tabModifier,
            contentAlignment = Alignment.Center
        ) {
            // The badge is drawn by tabBadge from the capped count text, and the title row is its
            // content.
            BadgedBox(
                badge = { tabBadge(text) },
                content = { innerTab() }
            )
        }
    }
}
