/*
 * Draws one row of a cascader option list and wires a tap on it to CascaderItemClick, which gets
 * the shared selection state and callbacks. The class holds its inputs as constructor fields and
 * does its work in invoke, so one instance is created per item and then called inside a lazy list
 * item. The row's look comes from two flags on the option: isDisabled greys the text and turns off
 * clicks, and isSelect picks the active colour and may add a trailing icon glyph.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutFontFamilies
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.NutTypeScale
import kotlin.jvm.internal.Ref

/**
 * Most fields are passed straight to CascaderItemClick without being read here. The option's own
 * look uses only nutOptions, the two colours and activeIcon, and scope is needed only to size the
 * row inside its parent column.
 */
internal class CascaderItemContent(
    private val scope: ColumnScope,
    private val nutOptions: CascaderOptions,
    private val array: Ref.ObjectRef<List<CascaderOptions>?>,
    private val options: CascaderOptions?,
    private val onPathChange: (List<CascaderOptions>?) -> Unit,
    private val onChange: (CascaderOptions?, List<CascaderOptions>?) -> Unit,
    private val selectList: MutableState<List<CascaderOptions>?>,
    private val selectIndex: MutableIntState,
    private val update: MutableIntState,
    private val activeColor: Color,
    private val unselectedColor: Color,
    private val activeIcon: Int
) {
    /**
     * Text is always drawn with the same size, weight and line height. Only the colour and the
     * optional icon change with the option's state.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // This is remembered so the click modifier keeps one interaction source across
        // recompositions instead of getting a new one each time.
        val MutableInteractionSource = remember { MutableInteractionSource() }
        val context = LocalContext.current
        // The row needs the parent's ColumnScope to call weight(1f), so it takes the column's
        // leftover space.
        with(scope) {
            // The row is 52dp tall. Its clickable has indication set to null, so taps show no
            // ripple, and enabled is false for disabled options, so they never call the click
            // handler.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp)
                    .clickable(
                        interactionSource = MutableInteractionSource,
                        indication = null,
                        enabled = !nutOptions.isDisabled,
                        onClick = CascaderItemClick(
                            nutOptions = nutOptions,
                            array = array,
                            options = options,
                            onPathChange = onPathChange,
                            onChange = onChange,
                            selectList = selectList,
                            selectIndex = selectIndex,
                            update = update
                        )
                    )
            ) {
                // Disabled options take the theme's disabled text colour, whatever their isSelect
                // value.
                if (nutOptions.isDisabled) {
                    // Inside the Row lambda, weight resolves to RowScope, so the label fills the
                    // width and pushes any icon to the right edge.
                    Text(
                        text = nutOptions.text.toString(),
                        modifier = Modifier
                            .padding(horizontal = NutLineHeights.lineHeightStep07)
                            .weight(1f)
                            .wrapContentHeight(),
                        style = TextStyle(
                            color = NutColors.disabledTextColor,
                            fontSize = NutTypeScale.bodyLargeSize,
                            fontWeight = FontWeight(400),
                            lineHeight = 19.6.sp
                        )
                    )
                } else {
                    Text(
                        text = nutOptions.text.toString(),
                        modifier = Modifier
                            .padding(horizontal = NutLineHeights.lineHeightStep07)
                            .weight(1f)
                            .wrapContentHeight(),
                        style = TextStyle(
                            color = if (nutOptions.isSelect) activeColor else unselectedColor,
                            fontSize = NutTypeScale.bodyLargeSize,
                            fontWeight = FontWeight(400),
                            lineHeight = 19.6.sp
                        )
                    )
                    // A value of 0 or below means no icon. The icon shows only on a selected
                    // option that is also enabled.
                    if (activeIcon > 0 && nutOptions.isSelect) {
                        // activeIcon is read as a string resource and drawn in the icon font
                        // family, so the string renders as a glyph. A space is appended after it.
                        Text(
                            text = context.getString(activeIcon) + " ",
                            modifier = Modifier.padding(
                                start = NutLineHeights.lineHeightStep01,
                                end = NutLineHeights.lineHeightStep07
                            ),
                            style = TextStyle(
                                color = activeColor,
                                fontSize = NutTypeScale.subtitleSize,
                                fontFamily = NutFontFamilies(context).iconFontFamily,
                                textAlign = TextAlign.Right,
                            )
                        )
                    }
                }
            }
        }
    }
}
