/*
 * Renders small single-line tags in Compose through three NutTag overloads that call one another
 * in a chain. The closeable overload picks a close-icon color, turns the close Modifier into a
 * trailing icon and calls the style overload. That overload maps the tag type and content style to
 * text, fill and border colors and calls the color overload. The color overload builds the shape
 * and the fixed-height filled or outlined modifier, then hands off to GetRealViewWithImage, which
 * forwards to GetRealView to lay out the leading slot, the text and the trailing slot in one row.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutLineHeights

/**
 * Passes every argument unchanged to GetRealView and adds no layout of its own, so changes to the
 * tag row belong in GetRealView.
 */
@Composable
fun GetRealViewWithImage(
    modifier: Modifier,
    content: String,
    textColor: Color,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    GetRealView(
        modifier = modifier,
        leading = leading,
        content = content,
        textColor = textColor,
        trailing = trailing
    )
}

/**
 * Arranges the content of one tag: an optional leading slot, the text, then an optional trailing
 * slot, from the start edge. The modifier already carries the height, fill, border and padding
 * built by the color overload of NutTag, so this function only places content inside that box.
 */
@Composable
fun GetRealView(
    modifier: Modifier,
    content: String,
    leading: (@Composable () -> Unit)? = null,
    textColor: Color,
    trailing: (@Composable () -> Unit)? = null,
) {
    // Children are vertically centered, so the 12.dp icon boxes line up with the 12.sp text inside
    // the 20.dp tall tag.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null slot adds no box at all, so a tag without icons is only as wide as its text plus
        // padding.
        if (leading != null) {
            // The box fixes the slot at 12 by 12 dp whatever the lambda draws, and it places that
            // content from its top-start corner.
            Box(modifier = Modifier.size(12.dp), contentAlignment = Alignment.TopStart) {
                leading()
            }
        }
        // The text is kept to one line and cut with an ellipsis when the row is too narrow, so a
        // long label never grows past the tag's fixed height.
        Text(
            text = content,
            color = textColor,
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
        )
        if (trailing != null) {
            Box(modifier = Modifier.size(12.dp), contentAlignment = Alignment.TopStart) {
                trailing()
            }
        }
    }
}

/**
 * 可关闭标签
 *
 * @param text 标签文本
 * @param leading 左侧图标
 * @param closeClickListener 关闭图标（即右侧图标，删除功能）的 Modifier
 * @param type 标签类型：浅色标签、线框标签、深色标签，默认浅色
 * @param contentStyle 标签内容样式，默认Default（灰色）
 * @param shapeStyle 标签形状样式：Plain（默认，微圆角）、Round（圆形）、Mark（角标：左矩形，右半圆）
 */
@Composable
fun NutTag(
    modifier: Modifier = Modifier,
    text: String,
    type: TagType = TagType.Light,
    shapeStyle: TagShapeStyle = TagShapeStyle.Plain,
    contentStyle: ContentStyle = ContentStyle.Default,
    leading: (@Composable () -> Unit)? = null,
    closeClickListener: Modifier,
) {
    // The close icon's color depends only on the content style and is the same for every tag type.
    // For example, Danger gives colorToken18, which is also the text color of Light and Line
    // Danger tags.
    val closeableColor = when (contentStyle) {
        ContentStyle.Default -> NutColors.colorToken33
        ContentStyle.Danger -> NutColors.colorToken18
        ContentStyle.Success -> NutColors.colorToken10
        ContentStyle.Warning -> NutColors.colorToken14
        ContentStyle.Primary -> NutColors.colorToken06
    }

    // Calls the overload that takes type and contentStyle and fills its trailing slot with the
    // close icon, so this overload offers no other trailing content. closeClickListener is handed
    // to NutIcon as the icon's modifier, not to the tag row.
    NutTag(
        modifier = modifier,
        type = type,
        contentStyle = contentStyle,
        shapeStyle = shapeStyle,
        text = text,
        leading = leading,
        trailing = {
            NutIcon(
                modifier = closeClickListener,
                iconResource = R.drawable.nut_close_icon,
                iconColor = closeableColor,
                iconSize = 12,
            )
        },
    )
}

/**
 * 按类型与内容样式着色的标签
 *
 * @param text 标签文本
 * @param leading 左侧图标
 * @param trailing 右侧图标
 * @param type 标签类型：浅色标签、线框标签、深色标签，默认浅色
 * @param contentStyle 标签内容样式，默认Default（灰色）
 * @param shapeStyle 标签形状样式：Plain（默认，微圆角）、Round（圆形）、Mark（角标：左矩形，右半圆）
 */
@Composable
fun NutTag(
    modifier: Modifier = Modifier,
    text: String,
    type: TagType = TagType.Light,
    shapeStyle: TagShapeStyle = TagShapeStyle.Plain,
    contentStyle: ContentStyle = ContentStyle.Default,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    // Chooses concrete colors for each of the fifteen type and content-style pairs. Naming
    // showStyle is what selects the color overload. Any color not passed takes that overload's
    // default: colorToken33 text, colorToken30 border and colorToken05 fill.
    when (type) {
        TagType.Light -> {
            when (contentStyle) {
                ContentStyle.Default -> {
                    // Light tags set text color and fill only. No border is drawn for them,
                    // because only Line tags get one.
                    NutTag(
                        modifier = modifier,
                        type = TagType.Light,
                        showStyle = shapeStyle,
                        color = NutColors.colorToken33,
                        background = NutColors.colorToken05,
                        text = text,
                        leading = leading,
                        trailing = trailing
                    )
                }

                ContentStyle.Primary -> {
                    NutTag(
                        modifier = modifier,
                        type = TagType.Light,
                        showStyle = shapeStyle,
                        color = NutColors.colorToken37,
                        background = NutColors.colorToken05,
                        text = text,
                        leading = leading,
                        trailing = trailing
                    )
                }

                ContentStyle.Warning -> {
                    NutTag(
                        modifier = modifier,
                        type = TagType.Light,
                        showStyle = shapeStyle,
                        color = NutColors.colorToken14,
                        background = NutColors.colorToken17,
                        text = text,
                        leading = leading,
                        trailing = trailing
                    )
                }

                ContentStyle.Danger -> {
                    NutTag(
                        modifier = modifier,
                        type = TagType.Light,
                        showStyle = shapeStyle,
                        color = NutColors.colorToken18,
                        background = NutColors.colorToken21,
                        text = text,
                        leading = leading,
                        trailing = trailing
                    )
                }

                ContentStyle.Success -> {
                    NutTag(
                        modifier = modifier,
                        type = TagType.Light,
                        showStyle = shapeStyle,
                        color = NutColors.colorToken10,
                        background = NutColors.colorToken13,
                        text = text,
                        leading = leading,
                        trailing = trailing
                    )
                }
            }
        }

        // The color overload fills every Line tag with white and draws a 1.dp border in
        // borderColor, so these cases differ visibly through their border and text colors.
        TagType.Line -> {
            when (contentStyle) {
                ContentStyle.Default -> {
                    NutTag(
                        modifier = modifier,
                        type = TagType.Line,
                        showStyle = shapeStyle,
                        color = NutColors.colorToken33,
                        borderColor = NutColors.colorToken30,
                        text = text,
                        leading = leading,
                        trailing = trailing
                    )
                }

                ContentStyle.Primary -> {
                    NutTag(
                        modifier = modifier,
                        type = TagType.Line,
                        showStyle = shapeStyle,
                        color = NutColors.colorToken37,
                        borderColor = NutColors.colorToken37,
                        background = NutColors.colorToken09,
                        text = text,
                        leading = leading,
                        trailing = trailing
                    )
                }

                ContentStyle.Warning -> {
                    NutTag(
                        modifier = modifier,
                        type = TagType.Line,
                        showStyle = shapeStyle,
                        color = NutColors.colorToken14,
                        borderColor = NutColors.colorToken14,
                        background = NutColors.colorToken17,
                        text = text,
                        leading = leading,
                        trailing = trailing
                    )
                }

                ContentStyle.Danger -> {
                    NutTag(
                        modifier = modifier,
                        type = TagType.Line,
                        showStyle = shapeStyle,
                        color = NutColors.colorToken18,
                        borderColor = NutColors.colorToken18,
                        background = NutColors.colorToken21,
                        text = text,
                        leading = leading,
                        trailing = trailing
                    )
                }

                ContentStyle.Success -> {
                    NutTag(
                        modifier = modifier,
                        type = TagType.Line,
                        showStyle = shapeStyle,
                        color = NutColors.colorToken10,
                        borderColor = NutColors.colorToken10,
                        background = NutColors.colorToken13,
                        text = text,
                        leading = leading,
                        trailing = trailing
                    )
                }
            }
        }

        // Deep tags pass no text color. The color overload derives it from the background: white
        // on any fill other than colorToken05.
        TagType.Deep -> {
            when (contentStyle) {
                ContentStyle.Default -> {
                    // Default passes only a border color, so background keeps its colorToken05
                    // default. That default is what makes the color overload choose colorToken33
                    // text instead of white. Example: Deep with Default renders colorToken33 text
                    // on a colorToken05 fill.
                    NutTag(
                        modifier = modifier,
                        type = TagType.Deep,
                        showStyle = shapeStyle,
                        borderColor = Color(0xFF595959),
                        text = text,
                        leading = leading,
                        trailing = trailing
                    )
                }

                ContentStyle.Primary -> {
                    NutTag(
                        modifier = modifier,
                        type = TagType.Deep,
                        showStyle = shapeStyle,
                        background = NutColors.colorToken06,
                        text = text,
                        leading = leading,
                        trailing = trailing
                    )
                }

                ContentStyle.Warning -> {
                    NutTag(
                        modifier = modifier,
                        type = TagType.Deep,
                        showStyle = shapeStyle,
                        background = NutColors.colorToken14,
                        text = text,
                        leading = leading,
                        trailing = trailing
                    )
                }

                ContentStyle.Danger -> {
                    NutTag(
                        modifier = modifier,
                        type = TagType.Deep,
                        showStyle = shapeStyle,
                        background = NutColors.colorToken18,
                        text = text,
                        leading = leading,
                        trailing = trailing
                    )
                }

                ContentStyle.Success -> {
                    NutTag(
                        modifier = modifier,
                        type = TagType.Deep,
                        showStyle = shapeStyle,
                        background = NutColors.colorToken10,
                        text = text,
                        leading = leading,
                        trailing = trailing
                    )
                }
            }
        }
    }

}

/**
 * 指定颜色的标签
 *
 * @param text 标签文本
 * @param leading 左侧图标
 * @param trailing 右侧图标
 * @param type 标签类型：浅色标签、线框标签、深色标签，默认浅色
 * @param showStyle 标签形状样式：Plain（默认，微圆角）、Round（圆形）、Mark（角标：左矩形，右半圆）
 * @param color 字体颜色
 * @param background 背景颜色
 * @param borderColor 边框颜色
 */
@Composable
fun NutTag(
    modifier: Modifier = Modifier,
    text: String,
    type: TagType = TagType.Light,
    showStyle: TagShapeStyle = TagShapeStyle.Plain,
    color: Color = NutColors.colorToken33,
    borderColor: Color = NutColors.colorToken30,
    background: Color = NutColors.colorToken05,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {

    // Plain rounds every corner by 4.dp. Round uses 10.dp, half of the fixed 20.dp height, so both
    // short ends become full semicircles. Mark keeps the start corners square and rounds only the
    // end side.
    val shape = when (showStyle) {
        TagShapeStyle.Plain -> RoundedCornerShape(4.dp) // 微圆角
        TagShapeStyle.Round -> RoundedCornerShape(10.dp) // 圆形
        TagShapeStyle.Mark -> RoundedCornerShape( // 角标
            topStart = 0.dp, topEnd = 10.dp,
            bottomEnd = 10.dp, bottomStart = 0.dp
        )
    }

    // The local modifier shadows the parameter and extends the caller's chain. Modifiers apply in
    // order: the height is fixed first, the fill and border then cover the whole 20.dp box, and
    // the horizontal padding comes last, so it insets the content rather than the background.
    val modifier = when (type) {
        TagType.Line -> {
            // Line tags always get a white fill and a 1.dp border in borderColor along the same
            // shape. The background argument is not read on this path.
            modifier.height(20.dp).background(Color.White, shape)
                .border(1.dp, borderColor, shape).padding(
                    start = NutLineHeights.lineHeightStep02,
                    end = NutLineHeights.lineHeightStep02,
                    top = 0.dp,
                    bottom = 0.dp
                )
        }

        else -> {
            // Light and Deep tags get a fill in background and no border, so borderColor has no
            // visible effect for them.
            modifier.height(20.dp).background(background, shape).padding(
                start = NutLineHeights.lineHeightStep02,
                end = NutLineHeights.lineHeightStep02,
                top = 0.dp, bottom = 0.dp
            )
        }
    }

    // For Deep, the text color comes from the background, not from the color parameter. Only a
    // background equal to colorToken05 yields colorToken33; any other fill yields white. Light and
    // Line tags use the color argument as given.
    val textColor = if (TagType.Deep == type) {
        if (background == NutColors.colorToken05) {
            NutColors.colorToken33
        } else {
            Color.White
        }
    } else {
        color
    }
    // The shaped, padded modifier and the resolved text color go to GetRealViewWithImage, which
    // lays out the icons and text inside that box.
    GetRealViewWithImage(
        modifier = modifier,
        leading = leading,
        content = text,
        textColor = textColor,
        trailing = trailing
    )
}
