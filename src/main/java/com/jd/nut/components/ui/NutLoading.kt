/*
 * Draws three styles of spinning loading indicator, each with an optional text label placed beside
 * it in a Row or below it in a Column, depending on `direction`. Both gradient variants run an
 * infinite transition that turns a float from 0 to 360 over `animationDuration` ms, and they spin
 * a Canvas by that angle through `Modifier.rotate`. `createColorList` supplies the eight fading
 * colours for the bar-style indicator, whose bar n is painted with list entry n. `NutLoading` does
 * no drawing of its own and hands the icon to `NutIcon` with `loading = true`.
 */
package com.jd.nut.components.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.ThemeColors
import com.jd.nut.components.theme.textDp

/**
 * 根据指定颜色创建逐级递减透明度的颜色列表（倒序返回）
 *
 * @param color 指定颜色
 */
@Composable
fun createColorList(color: Long): List<Color> {
    // Each colour is made by subtracting i × 0x26000000 from the packed ARGB Long. While the alpha
    // byte is large enough, this lowers only that top byte, by 0x26 per step, and leaves the RGB
    // bits unchanged.
    val list = mutableListOf<Color>()
    for (i in 0..7) {
        list.add(i, Color(color - i * 0x26000000))
        // The eighth entry is overwritten to be six steps plus 0x0D below the input, not seven
        // steps. For an opaque input the alphas run FF, D9, B3, 8D, 67, 41, 1B, 0E, whereas seven
        // full steps (7 × 0x26) would exceed 0xFF.
        if (i == 7) list[i] = Color(color - (i - 1) * 0x26000000 - 0x0D000000L)
    }
    "$color"
    list.toString()
    // Reversing puts the faintest colour at index 0 and the input colour at index 7, so opacity
    // rises with each 45° bar step in NutGradientLoading.
    return list.reversed()
}

/**
 * Draws eight rounded bars spaced evenly around a circle, fading in opacity from one to the next,
 * and spins the whole canvas. `rotate` defaults to 270 - 360 = -90 degrees and offsets every bar's
 * angle.
 */
@Preview(showBackground = true)
@Composable
fun NutGradientLoading(
    modifier: Modifier = Modifier,
    size: Dp = 32.dp,
    color: Long = 0xFF266BF6L,
    rotate: Int = 270 - 360, // 起点位置从270度开始（0度是三点钟方向），顺时针旋转
    animationDuration: Int = 700, // 动画周期
    direction: Direction = Direction.HORIZONTAL,
    content: String? = null,
    textColor: Color = NutColors.colorToken33,
    textSize: Int = 12,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "GradientLoading")
    // Linear easing with a restarting repeat gives a constant spin speed, for example one full
    // turn every 700 ms by default. `angle` is read here in composition, and the Canvas below
    // applies it through Modifier.rotate.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(animationDuration, easing = LinearEasing),
        ),
        label = "GradientLoading",
    )

    // The colour list is rebuilt on every composition, including those caused by `angle` changing.
    val colorList = createColorList(color)
    when (direction) {
        Direction.HORIZONTAL -> {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Canvas(
                    Modifier
                        .size(size)
                        .rotate(angle),
                ) {
                    // `size` here is the Dp parameter, not the DrawScope size. For 32dp each bar
                    // is about 2.91dp wide (32/11) and 7.11dp tall (64/9).
                    val barWidth = (size / 11).toPx()
                    val barHeight = (size * 2 / 9).toPx()
                    // The bar is centred horizontally at canvasWidth / 2 and starts at y = 0, so
                    // before rotation it touches the top edge.
                    val canvasWidth = size.toPx() // 总长度
                    // Eight bars at 45° steps cover the full 360°.
                    for (n in 0..7) {
                        "$n"
                        // Each bar is turned about the canvas centre by n × 45 + rotate degrees.
                        // With the default -90, bar 0 sits at -90°, bar 2 at 0° and bar 7 at 225°.
                        rotate(
                            degrees = (n * 45 + rotate).toFloat(),
                            pivot = center,
                        ) {
                            // The corner radius is a fixed theme dimension, not derived from
                            // `size`.
                            drawRoundRect(
                                colorList[n],
                                topLeft = Offset(x = canvasWidth / 2 - barWidth / 2, y = 0f),
                                size = Size(barWidth, barHeight),
                                cornerRadius = CornerRadius(NutDimens.dimenStep01.toPx()),
                            )
                        }
                    }
                }
                // The spacer and label appear only when `content` is non-null, so a bare icon has
                // no trailing gap.
                if (content != null) {
                    Spacer(Modifier.width(NutLineHeights.lineHeightStep01))
                    Text(text = content, color = textColor, fontSize = textDp(textSize))
                }
            }
        }
        // This branch repeats the horizontal drawing code, so any change to bar geometry or
        // colours must be made in both branches.
        Direction.VERTICAL -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Canvas(
                    Modifier
                        .size(size)
                        .rotate(angle),
                ) {
                    val barWidth = (size / 11).toPx()
                    val barHeight = (size * 2 / 9).toPx()
                    val canvasWidth = size.toPx() // 总长度
                    for (k in 0..7) {
                        "$k"
                        rotate(
                            degrees = (k * 45 + rotate).toFloat(),
                            pivot = center,
                        ) {
                            drawRoundRect(
                                colorList[k],
                                topLeft = Offset(x = canvasWidth / 2 - barWidth / 2, y = 0f),
                                size = Size(barWidth, barHeight),
                                cornerRadius = CornerRadius(NutDimens.dimenStep01.toPx()),
                            )
                        }
                    }
                }
                if (content != null) {
                    // In a Column the gap uses height instead of width, with the same theme step.
                    Spacer(Modifier.height(NutLineHeights.lineHeightStep01))
                    Text(text = content, color = textColor, fontSize = textDp(textSize))
                }
            }
        }
    }
}

/**
 * 渐变色的转圈加载状态图标
 *
 * @param modifier
 * @param animationDuration 动画周期 ms
 * @param startColor 渐变色 起点
 * @param endColor 渐变色 终点
 * @param size 图标的尺寸，默认为 32dp
 * @param strokeWidth 圆环线宽，默认为 size / 8
 * @param direction 图标与文本的排列方向 [Row] [Column]
 * @param text 图标容器的文本信息 [String] `null` 不显示
 * @param textColor 文本的字体颜色
 * @param textSize 文本的字体尺寸 sp
 */
@Preview(showBackground = true)
@Composable
fun NutGradientLoadingCircle(
    modifier: Modifier = Modifier,
    animationDuration: Int = 700,
    startColor: Color = Color(0xFF266BF6),
    endColor: Color = ThemeColors.solidColor15,
    size: Dp = 32.dp,
    strokeWidth: Dp = size / 8,
    direction: Direction = Direction.HORIZONTAL,
    text: String? = null,
    textColor: Color = NutColors.colorToken33,
    textSize: Int = 12,
) {
    // Has the same spin setup as NutGradientLoading, with its own label for tooling.
    val infiniteTransition = rememberInfiniteTransition(label = "GradientLoadingCircle")
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(animationDuration, easing = LinearEasing),
        ),
        label = "GradientLoadingCircle",
    )
    // The stroke width is converted to pixels through the current density, because this runs
    // outside any DrawScope.
    val strokePx = with(LocalDensity.current) {
        strokeWidth.toPx()
    }
    // Round caps extend each end of the arc by half the stroke width.
    val stroke = Stroke(
        width = strokePx,
        cap = StrokeCap.Round,
    )
    // Insetting the arc by half the stroke keeps the whole ring inside the canvas. For 32dp with
    // the default 4dp stroke, the arc's box is 28dp square at a 2dp offset.
    val halfWidth = stroke.width / 2
    when (direction) {
        Direction.HORIZONTAL -> {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The sweep gradient runs clockwise from `endColor` at 0° to `startColor` at 360°.
                // The arc starts at 10° and sweeps 341°, leaving a gap around 0° where the
                // gradient wraps from `startColor` back to `endColor`.
                Canvas(
                    Modifier
                        .size(size)
                        .rotate(angle),
                    onDraw = {
                        drawArc(
                            brush = Brush.sweepGradient(
                                *listOf(
                                    0f to endColor,
                                    1f to startColor,
                                ).toTypedArray(),
                            ),
                            startAngle = 10f,
                            sweepAngle = 341f,
                            useCenter = false,
                            topLeft = Offset(halfWidth, halfWidth),
                            size = Size((size - strokeWidth).toPx(), (size - strokeWidth).toPx()),
                            style = stroke,
                        )
                    },
                )
                // The label and its spacer appear only when `text` is non-null.
                if (text != null) {
                    Spacer(Modifier.width(NutLineHeights.lineHeightStep01))
                    Text(text = text, color = textColor, fontSize = textDp(textSize))
                }
            }
        }
        Direction.VERTICAL -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This branch repeats the horizontal arc but sweeps 342° instead of 341°, which
                // changes the gap by one degree.
                Canvas(
                    Modifier
                        .size(size)
                        .rotate(angle),
                    onDraw = {
                        drawArc(
                            brush = Brush.sweepGradient(
                                *listOf(
                                    0f to endColor,
                                    1f to startColor,
                                ).toTypedArray(),
                            ),
                            startAngle = 10f,
                            sweepAngle = 342f,
                            useCenter = false,
                            topLeft = Offset(halfWidth, halfWidth),
                            size = Size((size - strokeWidth).toPx(), (size - strokeWidth).toPx()),
                            style = stroke,
                        )
                    },
                )
                if (text != null) {
                    Spacer(Modifier.height(NutLineHeights.lineHeightStep01))
                    Text(text = text, color = textColor, fontSize = textDp(textSize))
                }
            }
        }
    }
}

/**
 * 转圈加载状态图标
 *
 * @param modifier
 * @param icon 组件的图标资源
 * @param size 图标的尺寸，传给 [NutIcon] 组件，默认为 32
 * @param color 图标的颜色
 * @param direction 图标与文本的排列方向 [Row] [Column]
 * @param text 图标容器的文本信息 [String] `null` 不显示
 * @param textColor 文本的字体颜色
 * @param textSize 文本的字体尺寸 sp
 */
@Preview(showBackground = true)
@Composable
fun NutLoading(
    modifier: Modifier = Modifier,
    icon: Int = 2131822450,
    size: Int = 32,
    color: Color = Color(0xFF266BF6),
    direction: Direction = Direction.VERTICAL,
    text: String? = null,
    textColor: Color = NutColors.colorToken33,
    textSize: Int = 12,
) {
    // Draws no animation of its own; the icon, its size and its colour go straight to NutIcon with
    // `loading = true`.
    when (direction) {
        Direction.HORIZONTAL -> {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // An explicit empty Modifier is passed, so the caller's `modifier` applies only to
                // the Row.
                NutIcon(iconResource = icon, iconSize = size, iconColor = color, modifier = Modifier, loading = true)
                // Unlike the gradient variants, this spacer is added even when `text` is null, so
                // the icon always keeps a trailing gap.
                Spacer(Modifier.width(NutLineHeights.lineHeightStep01))
                if (text != null) {
                    Text(text = text, color = textColor, fontSize = textDp(textSize))
                }
            }
        }
        Direction.VERTICAL -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                NutIcon(iconResource = icon, iconSize = size, iconColor = color, modifier = Modifier, loading = true)
                // The vertical layout likewise always adds a gap below the icon, whether or not a
                // label follows.
                Spacer(Modifier.height(NutLineHeights.lineHeightStep01))
                if (text != null) {
                    Text(text = text, color = textColor, fontSize = textDp(textSize))
                }
            }
        }
    }
}
