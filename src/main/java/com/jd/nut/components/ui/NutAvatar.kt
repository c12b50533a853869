/*
 * Draws an avatar either as an image or as one line of centered text, sized by avatarSize from a
 * ComponentSize. The shape is a circle for AvatarShape.Cycle and corners rounded by
 * NutDimens.dimenFixed50 for any other value. The text form takes its font size from textSize and
 * its line height from textSizeValue, so those two mappings must return the same numbers. The
 * three helpers are plain lookups with no shared state.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.NutFontFamilies
import com.jd.nut.components.theme.NutLineHeights

/**
 * 图片占位/默认图/头像
 * @param size 头像的尺寸
 * @param shape 头像的形状
 * @param painter 头像的图片资源
 */
@Composable
fun NutAvatar(
    modifier: Modifier = Modifier,
    size: ComponentSize = ComponentSize.Normal,
    shape: AvatarShape = AvatarShape.Round,
    painter: Painter,
) {
    // Size, then clip, then background: the gray fill is clipped to the same shape and shows
    // wherever the painter leaves pixels transparent.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .size(avatarSize(size))
            .clip(
                if (shape == AvatarShape.Cycle) CircleShape
                else RoundedCornerShape(NutDimens.dimenFixed50)
            )
            .background(Color.Gray)
    )
}

/**
 * 头像-文字版
 * @param size 头像的尺寸
 * @param shape 是 圆|方形
 * @param content 文字
 * @param background 背景
 * @param color 文字颜色
 * @param needBorder 是否需要边框
 * @param borderColor 边框颜色
 */
@Composable
fun NutAvatar(
    modifier: Modifier = Modifier,
    size: ComponentSize = ComponentSize.Normal,
    shape: AvatarShape = AvatarShape.Round,
    content: String? = "",
    color: Color = Color.White,
    background: Color = NutColors.colorToken33,
    needBorder: Boolean = false,
    borderColor: Color = Color.White
) {
    // This local shadows the AvatarShape parameter, so from here on shape is a Compose Shape used
    // by both border and background.
    val shape = if (shape == AvatarShape.Cycle) CircleShape
                    else RoundedCornerShape(NutDimens.dimenFixed50)

    // A null content shows as empty text. The two modifier chains differ only by the border.
    // Because border wraps background, the 1 dp line is painted over the fill's edge.
    // wrapContentHeight inside the fixed box centers the single line vertically. maxLines = 1
    // keeps long text from wrapping.
    Text(
        text = content ?: "",
        modifier = if(needBorder) modifier
                            .size(avatarSize(size))
                            .border(width = 1.dp, color = borderColor, shape = shape)
                            .background(background, shape)
                            .wrapContentHeight()
                            .padding(horizontal = NutLineHeights.lineHeightStep04, vertical = 0.dp)
                        else modifier
                            .size(avatarSize(size))
                            .background(background, shape)
                            .wrapContentHeight()
                            .padding(horizontal = NutLineHeights.lineHeightStep04, vertical = 0.dp),
        color = color,
        fontSize = textSize(size),
        fontFamily = NutFontFamilies(LocalContext.current).regularFontFamily,
        textAlign = TextAlign.Center,
        lineHeight = textSizeValue(size).sp,
        maxLines = 1,
    )
}

//不同尺寸对应的字号
fun textSize(size: ComponentSize): TextUnit {
    // Big, for example, gives 28 sp here and 28f in textSizeValue, so the line height matches the
    // font size.
    return when (size) {
        ComponentSize.Big -> 28.sp
        ComponentSize.Normal -> 24.sp
        ComponentSize.Small -> 14.sp
    }
}

//不同尺寸对应的字号的值
fun textSizeValue(size: ComponentSize): Float {
    return when (size) {
        ComponentSize.Big -> 28f
        ComponentSize.Normal -> 24f
        ComponentSize.Small -> 14f
    }
}

//不同尺寸对应的头像宽度
fun avatarSize(size: ComponentSize): Dp {
    // These when branches are exhaustive, so a new ComponentSize entry must be added here and in
    // both text-size mappings.
    return when (size) {
        ComponentSize.Big -> 48.dp
        ComponentSize.Normal -> 40.dp
        ComponentSize.Small -> 32.dp
    }
}
