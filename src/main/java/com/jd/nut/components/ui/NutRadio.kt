/*
 * Provides Compose radio controls: a bare radio (NutRadio, which delegates to NutSimpleRadio),
 * full-width list rows, and a rounded tag chip. The bare radio is drawn on a Canvas, or from
 * drawable icons when both icon ids are given. The list rows and the tag show selection through
 * text colour and a check glyph, which Icon draws from an icon font. None of these components
 * stores selection; the caller passes select or checked and updates it from the onClick or
 * onChange callback. The rows and the tag pass their own content string to onClick so one handler
 * can serve every item.
 */
package com.jd.nut.components.ui

import androidx.annotation.StringRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.NutFontFamilies
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.NutTypeScale
import com.jd.nut.components.theme.ThemeColors
import com.jd.nut.components.theme.textDp

/**
 * Draws a glyph, not an image: the string resource's text is rendered with the icon font family,
 * so the glyph's size is set as a font size and its tint as a text colour. The font family is
 * looked up from the current Context on each composition.
 */
@Composable
fun Icon(
    color: Color,
    size: TextUnit,
    @StringRes resource: Int,
    modifier: Modifier = Modifier
) {
    val text = stringResource(resource)
    Text(
        modifier = modifier,
        textAlign = TextAlign.Center,
        text = text,
        color = color,
        fontFamily = NutFontFamilies(LocalContext.current).iconFontFamily,
        fontSize = size,
        style = LocalTextStyle.current,
    )
}

/**
 * Row whose first line holds an optional radio glyph and the content text, and whose second line
 * holds an optional description; a check glyph appears at the far right while select is true.
 * modifier has no default, so callers must pass one.
 */
@Composable
fun NutDescribeListRadio(
    modifier: Modifier,
    contentSize: TextUnit = NutTypeScale.overlineSize,
    content: String,
    describe: String = "",
    select: Boolean,
    iconSize: Int = 16,
    enabled: Boolean = true,
    showIcon: Boolean = true,
    showDes: Boolean = true,
    onClick: (String) -> Unit
) {
    // Remembered so the same source survives recomposition; with indication = null the click shows
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The caller's modifier is chained after the fixed padding, so it applies inside the padded,
    // clickable area rather than around it.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = {
                    onClick(content)
                },
            )
            .padding(
                start = NutLineHeights.lineHeightStep07,
                top = NutLineHeights.lineHeightStep08,
                end = NutLineHeights.lineHeightStep07,
                bottom = NutLineHeights.lineHeightStep08
            )
            .then(modifier)
    ) {

        // As the only weighted child, the column takes all width the trailing check icon leaves,
        // which pushes that icon to the right edge.
        Column(
            Modifier
                .weight(100f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                if (showIcon){
                    // Selected items use the same colour token for the glyph and the text;
                    // unselected glyphs use colorToken33 while unselected text uses colorToken32.
                    Icon(
                        color = if (select) NutColors.colorToken06 else NutColors.colorToken33,
                        size = textDp(iconSize),
                        resource = R.string.nut_icon_radio,
                        modifier = Modifier.padding(end = 2.dp)
                    )
                }

                Text(
                    text = content,
                    color =if (select) NutColors.colorToken06 else NutColors.colorToken32,
                    fontSize = contentSize,
                    textAlign = TextAlign.Start,
                    maxLines = 1
                )
            }
            // Blank descriptions still take a line while showDes is true, because describe
            // defaults to an empty string rather than hiding the row.
            if (showDes) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Indents the description by iconSize dp plus 3 dp, so the description starts
                    // near where the content text begins while the icon is shown; with the default
                    // 16 this is 19.dp.
                    if (showIcon){
                        Spacer(Modifier.width(iconSize.dp + 3.dp))
                    }
                    Text(
                        text = describe,
                        color = NutColors.colorToken34,
                        fontSize = contentSize,
                        textAlign = TextAlign.Start,
                        maxLines = 1
                    )
                }
            }
        }
        // The trailing check mark uses a fixed headline size and a translucent black, independent
        // of iconSize.
        if (select) {
            Icon(
                color = ThemeColors.blackAlpha030,
                size = NutTypeScale.headlineSize,
                resource = R.string.nut_icon_radio_select,
            )
        }


    }
}

/**
 * Single-line list row: content text on the left and, when selected, a check glyph on the right.
 * Clicks report content.
 */
@Composable
fun NutListRadio(
    modifier: Modifier = Modifier,
    contentSize: TextUnit = NutTypeScale.overlineSize,
    content: String,
    select: Boolean,
    selectedColor : Color = NutColors.colorToken06,
    iconSize: Int = 16,
    enabled: Boolean = true,
    onClick: (String) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }

    // Same wrapping as NutDescribeListRadio: full width, no ripple, fixed padding, then the
    // caller's modifier inside it.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = {
                    onClick(content)
                },
            )
            .padding(
                start = NutLineHeights.lineHeightStep07,
                top = NutLineHeights.lineHeightStep08,
                end = NutLineHeights.lineHeightStep07,
                bottom = NutLineHeights.lineHeightStep08
            )
            .then(modifier)
    ) {
        Text(
            text = content,
            color = when {
                // Branch order matters: the disabled check comes first, so a disabled item keeps
                // the disabled colour even when select is true. The check glyph below is still
                // drawn in that case.
                !enabled -> NutColors.colorToken35
                select -> selectedColor
                else -> NutColors.colorToken33
            },
            fontSize = contentSize,
            textAlign = TextAlign.Start,
            maxLines = 1,
            modifier = Modifier
                .weight(100f)
                .sizeIn(minHeight = (iconSize * 1.2).dp)
        )

        if (select) {
            Icon(
                color = NutColors.colorToken06,
                size = textDp(iconSize),
                resource = R.string.nut_icon_radio_select,
            )
        }
    }
}

/**
 * Public entry point. It turns disabled into enabled and the optional icon pair into
 * NutRadioStateIcons, then forwards everything else unchanged to NutSimpleRadio. Passing only one
 * of icon or activeIcon falls back to the drawn radio.
 */
@Composable
fun NutRadio(
    checked: Boolean,
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
    labelPosition: LabelPosition = LabelPosition.RIGHT,
    icon: Int? = null,
    activeIcon: Int? = null,
    onChange: () -> Unit,
    colors: NutRadioButtonColors = NutRadioButtonDefaults.colors(),
    sizes: RadioSizes = NutRadioButtonDefaults.sizes(),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    label: @Composable RowScope.() -> Unit
) {
    // 计算是否启用
    val enabled = !disabled

    // 创建图标对象（仅当同时提供 icon 和 activeIcon 时）
    val stateIcons = createIcons(icon, activeIcon)

    // 调用底层的 NutSimpleRadio 实现
    NutSimpleRadio(
        selected = checked,
        onClick = onChange,
        modifier = modifier,
        enabled = enabled,
        labelPosition = labelPosition,
        colors = colors,
        sizes = sizes,
        icons = stateIcons,
        verticalAlignment = verticalAlignment,
        interactionSource = interactionSource,
        content = label
    )
}

/**
 * Radio button with the label placed before or after the mark; the whole row is the click target.
 * Without icons the mark is drawn as a ring plus an animated inner dot; with icons it shows the
 * drawable that icons picks for the current enabled and selected state.
 */
@Composable
fun NutSimpleRadio(
    selected: Boolean,
    onClick: () -> Unit,
    modifier : Modifier = Modifier,
    enabled : Boolean = true,
    labelPosition: LabelPosition = LabelPosition.RIGHT,
    colors: NutRadioButtonColors = NutRadioButtonDefaults.colors(),
    sizes: RadioSizes = NutRadioButtonDefaults.sizes(),
    icons: NutRadioStateIcons? = null,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit
) {
    // Animates the dot radius between 0 and half of dotSize over 100 ms. For example, a dotSize of
    // 8 makes the dot grow from 0 to 4.dp when selected and shrink back when cleared.
    val dotRadius = animateDpAsState(
        targetValue = if (selected) sizes.dotSize.dp / 2 else 0.dp,
        animationSpec = tween(durationMillis = 100)
    )

    // Starts at 0 and is overwritten on every composition that has icons. painterResource reads it
    // only in the icons branch, so the 0 is never painted.
    var iconResId by remember { mutableIntStateOf(0) }

    // 状态处理
    if (icons != null) {
        iconResId = icons.radioIcon(enabled, selected)
    }

    // Colour chosen by the colors object from enabled and selected; it is read through .value
    // inside the draw block.
    val radioColor = colors.radioColor(enabled, selected)

    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment
    ) {
        // 左侧标签
        if (labelPosition == LabelPosition.LEFT) {
            // Only the LEFT and RIGHT values compose the label, each on its own side of the mark.
            content(  )
        }

        // 单选框绘制
        if (icons != null) {
            // 使用自定义图标
            Image(
                painter = painterResource(iconResId),
                contentDescription = "单选按钮",
                modifier = Modifier
                    .wrapContentSize(Alignment.Center)
                    .requiredSize(sizes.radioSize.dp)
            )
        } else {
            // 使用内置绘制
            Canvas(
                modifier = Modifier
                    .wrapContentSize(Alignment.Center)
                    .requiredSize(sizes.radioSize.dp)
            ) {
             // Enabled path: ring and dot share one colour. The ring radius is half of radioSize
             // minus half the stroke, so the stroke's outer edge meets the canvas edge. For
             // example, radioSize 20 with strokeWidth 1 gives 9.5.dp.
             if (enabled){
                 val strokePx = sizes.strokeWidth.dp.toPx()
                 drawCircle(
                     color = radioColor.value,
                     radius = ((sizes.radioSize / 2f).dp.toPx()) - strokePx / 2,
                     style = Stroke(
                         width = strokePx
                     )
                 )

                 // 绘制选中点
                 if (dotRadius.value > 0.dp) {
                     drawCircle(
                         color = radioColor.value,
                         radius = dotRadius.value.toPx() - strokePx / 2,
                         style = Fill
                     )
                 }
             }else{
                 // Disabled path ignores radioColor and uses fixed tokens: colorToken08 for a
                 // selected ring and dot, colorToken01 for an unselected ring.
                 val strokePx = sizes.strokeWidth.dp.toPx()
                 drawCircle(
                     color = if (selected) NutColors.colorToken08 else NutColors.colorToken01,
                     radius = ((sizes.radioSize / 2f).dp.toPx()) - strokePx / 2,
                     style = Stroke(
                         width = strokePx
                     )
                 )
                 // Draw order matters here. The unselected fill, with radius (radioSize - stroke)
                 // / 2, reaches the stroke's centre line, so it is drawn over the inner half of
                 // the ring that was just stroked.
                 if (selected){
                     // 绘制选中点
                     if (dotRadius.value > 0.dp) {
                         drawCircle(
                             color = NutColors.colorToken08,
                             radius = dotRadius.value.toPx() - strokePx / 2,
                             style = Fill
                         )
                     }
                 }else{
                     // 未选中时填充内部
                     drawCircle(
                         color = NutColors.colorToken23,
                         radius = ((sizes.radioSize).dp.toPx() - strokePx) / 2f,
                         style = Fill
                     )
                 }

             }
            }
        }

        // 右侧标签
        if (labelPosition == LabelPosition.RIGHT) {
            // Default placement: label after the mark.
            content()
        }
    }
}

/**
 * List row made of a solid coloured dot, the content text, and a trailing check glyph when
 * selected. The row has no enabled flag, so it always responds to clicks and reports content.
 */
@Composable
fun NutStateListRadio(
    modifier: Modifier,
    color: Color,
    content: String,
    contentSize: TextUnit = NutTypeScale.overlineSize,
    select: Boolean,
    stateSize : Int,
    iconSize: Int,
    onClick: (String) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }

    // Full width, ripple-free click, fixed padding, then the caller's modifier, matching the other
    // list rows.
    Row(
    modifier = Modifier
    .fillMaxWidth()
    .clickable(
    interactionSource = interactionSource,
    indication = null,
    onClick = {
    onClick(content)
    },
    )
        .padding(
            start = NutLineHeights.lineHeightStep07,
            top = NutLineHeights.lineHeightStep08,
            end = NutLineHeights.lineHeightStep07,
            bottom = NutLineHeights.lineHeightStep08
        )
        .then(modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        ) {

            // The dot diameter is stateSize dp; its radius is exactly half, so the filled circle
            // touches all four edges of its canvas.
            Canvas(
                modifier = Modifier
                    .wrapContentSize(Alignment.Center)
                    .requiredSize(stateSize.dp)
            ) {
                    drawCircle(
                    color = color,
                    radius = stateSize.dp.toPx() / 2,
                    style = Fill
                )
            }

        // Fixed gap between the state dot and the text.
        Spacer(Modifier.width(7.2.dp))

        // Weighted so the text takes the free width and keeps the check glyph at the far right.
        // The minimum height is iconSize * 1.2 dp, as in NutListRadio.
        Text(
            modifier = Modifier
                            .weight(100f)
                            .sizeIn(minHeight = (iconSize * 1.2).dp),
            text = content,
            color = NutColors.colorToken32,
            fontSize = contentSize,
            textAlign = TextAlign.Start,
            maxLines = 1,

        )

        // Check glyph sized by iconSize and always drawn in colorToken06.
        if (select) {
            Icon(
                color = NutColors.colorToken06,
                size = textDp(iconSize),
                resource = R.string.nut_icon_radio_select,
            )
        }
    }
}

/**
 * Chip-style choice with a rounded background whose colour, like the text colour, comes from
 * colors based on enabled and select. Clicks report content.
 */
@Composable
fun TagRadioButton(
    content : String,
    select: Boolean,
    modifier: Modifier = Modifier,
    colors: NutTagRadioColors = NutTagRadioColorsDefaults.createColors(),
    contentSize: TextUnit = NutTypeScale.overlineSize,
    radius: Dp = NutDimens.dimenStep07,
    height: Dp = 40.dp,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (String) -> Unit
){
    // Modifier order matters: background is applied first, so it fills the full fixed height.
    // clickable comes before padding, so the padded margins are also tappable.
    Box(
        modifier = modifier
            .background(
                color = colors.bgColor(enabled, select, ),
                shape = RoundedCornerShape(CornerSize(radius))
            )
            .height(height)
            .wrapContentWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = {
                    onClick(content)
                },
            )
            .padding(
                start = NutLineHeights.lineHeightStep05,
                end = 10.dp,
            ),
        contentAlignment = Alignment.Center
    ){
        // Single line, with no weight or width limit, so the chip grows with its text via
        // wrapContentWidth.
        Text(
            text = content,
            color = colors.contentColor(enabled, select),
            fontSize = contentSize,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
    }
}

/**
 * 创建 [NutRadioStateIcons] 对象的工具函数
 */
private fun createIcons(
    icon: Int? = null, activeIcon: Int? = null
): NutRadioStateIcons? {
    // Both ids are required. The disabled states reuse the enabled ids, so a disabled radio with
    // custom icons looks the same as an enabled one.
    if (icon != null && activeIcon != null) {
        return NutRadioStateIcons(
            uncheckedIcon = icon,
            checkedIcon = activeIcon,
            disabledUncheckedIcon = icon,
            disabledCheckedIcon = activeIcon
        )
    }
    // A null result makes NutSimpleRadio draw the Canvas radio instead of images.
    return null
}

/**
 * Preview of a checked, enabled NutRadio with its single-line label on the left, inside a 36 dp
 * high row with side padding.
 */
@Preview(showBackground = true)
@Composable
fun testRadio(){
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
       // onChange does nothing here, so tapping in the preview leaves checked at true.
       NutRadio(
           checked = true,
           modifier = Modifier
               .height(36.dp)
               .padding(start = NutLineHeights.lineHeightStep02, end = NutLineHeights.lineHeightStep02),
           disabled = false,
           labelPosition = LabelPosition.LEFT,
           onChange = { },
           label = {
               Text(
                   text = "昵称最多20字",
                   color = NutColors.colorToken32,
                   fontSize = NutTypeScale.overlineSize,
                   textAlign = TextAlign.Start,
                   softWrap = false,
                   maxLines = 1
               )
           }
       )
    }
}
