/*
 * Draws a progress bar as a circle or a line from a progress value in the 0 to 1 range. The
 * overload taking a ContentStyle only picks a foreground color and hands everything to the
 * overload taking colors, which does all the work. That overload picks the stroke thickness and
 * label text size from ComponentSize, caps progress at 1, and then branches on NutProgressType.
 * The linear forms sit in a container 40dp tall and may show a whole-number percentage, either
 * after the bar or riding at the filled edge.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.NutTextSizes

/**
 * @Description: 进度条
 */

/**
 * Nut风格的进度条组件，支持不同样式
 *
 * @param modifier 应用于进度条的Modifier
 * @param progress 进度值，范围在0.0到1.0之间
 * @param showType 进度条显示类型
 * @param size 进度条尺寸
 * @param strokeWidth 进度条宽度
 * @param contentStyle 进度条内容样式
 * @param strokeCap 进度条边缘形状
 */
@Composable
fun NutProgress(
    modifier: Modifier = Modifier,
    progress: Float = 0f,
    showType: NutProgressType = NutProgressDefaults.progressType,
    size: ComponentSize = NutProgressDefaults.size,
    strokeWidth: Dp = 0.dp,
    contentStyle: ContentStyle = ContentStyle.Default,
    strokeCap: StrokeCap = NutProgressDefaults.strokeCap
) {
    // 根据contentStyle确定进度条颜色
    var color = NutProgressDefaults.trackColor

    // Danger, Warning and Success get their own theme colors. Primary, Default and any other style
    // keep NutProgressDefaults.trackColor, which is used as the filled color; the unfilled track
    // always uses indicatorColor.
    when (contentStyle) {
        ContentStyle.Danger -> color = NutColors.colorToken19
        ContentStyle.Warning -> color = NutColors.warningColor
        ContentStyle.Success -> color = NutColors.colorToken17
        ContentStyle.Primary -> color = NutProgressDefaults.trackColor
        ContentStyle.Default -> color = NutProgressDefaults.trackColor
        else -> {
            // 其他情况保持默认颜色
        }
    }

    // 调用实际的进度条实现
    NutProgress(
        modifier = modifier,
        progress = progress,
        showType = showType,
        backgroundColor = NutProgressDefaults.indicatorColor,
        color = color,
        size = size,
        strokeWidth = strokeWidth,
        strokeCap = strokeCap
    )
}

/**
 * 带有自定义颜色的进度条实现
 *
 * @param modifier 应用于进度条的Modifier
 * @param progress 进度值，范围在0.0到1.0之间
 * @param showType 进度条显示类型
 * @param backgroundColor 进度条背景颜色
 * @param color 进度条前景颜色
 * @param size 进度条尺寸
 * @param strokeWidth 进度条宽度
 * @param strokeCap 进度条边缘形状
 */
@Composable
fun NutProgress(
    modifier: Modifier = Modifier,
    progress: Float = 0f,
    showType: NutProgressType = NutProgressDefaults.progressType,
    backgroundColor: Color = NutProgressDefaults.indicatorColor,
    color: Color = NutProgressDefaults.trackColor,
    size: ComponentSize = NutProgressDefaults.size,
    strokeWidth: Dp = 0.dp,
    strokeCap: StrokeCap = NutProgressDefaults.strokeCap
) {
    // 根据尺寸确定线条高度
    val indicatorWidth = if (strokeWidth == 0.dp) {
        // A strokeWidth of exactly 0.dp, the default, means "derive from size". Any other value,
        // including a very small one, is used as given.
        when (size) {
            ComponentSize.Normal -> NutLineHeights.lineHeightStep01
            ComponentSize.Small -> NutLineHeights.lineHeightSmall
            ComponentSize.Big -> NutLineHeights.lineHeightStep03
        }
    } else {
        // A caller-supplied width wins over size, but size still chooses the label text size
        // below.
        strokeWidth
    }

    // 根据尺寸确定文字大小
    val textSize = when (size) {
        // Only the label variants read this text size; CIRCLE and Linear never show text.
        ComponentSize.Normal -> NutTextSizes.fontSize18
        ComponentSize.Small -> NutTextSizes.fontSize10
        ComponentSize.Big -> NutTextSizes.fontSize24
    }

    // 进度值上限为1
    val prog = if (progress > 1.0) 1.0f else progress

    // 根据进度条类型渲染不同样式
    when (showType) {
        // The ring has no intrinsic size here. It fills the Box, so the caller's modifier must
        // give it a size.
        NutProgressType.CIRCLE -> {
            Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                CircularProgressIndicator(
                    progress = prog,
                    modifier = Modifier.fillMaxSize(),
                    color = color,
                    strokeWidth = indicatorWidth,
                    backgroundColor = backgroundColor,
                    strokeCap = strokeCap
                )
            }
        }

        // The bar and the label are stacked in one Box. The label is positioned over the bar
        // rather than beside it.
        NutProgressType.LinearCenterProgress -> {
            // 居中显示百分比的线性进度条
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .height(40.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The bar is vertically centered in the 40dp box and spans the full width,
                // whatever the progress.
                LinearProgressIndicator(
                    progress = prog,
                    modifier = Modifier
                        .height(indicatorWidth)
                        .fillMaxWidth(),
                    color = color,
                    backgroundColor = backgroundColor,
                    strokeCap = strokeCap
                )
                // This overlay grows to progress plus 0.05 of the width and pins the label to its
                // right end, so the label tracks the filled edge. For example, progress 0.11 gives
                // an overlay 16% wide. It reads the raw progress, not the capped prog.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(progress + 0.05f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The percentage is truncated, not rounded: prog 0.256 becomes 25.6 and shows
                    // "25%". The pill background reuses the bar color, so the label blends into
                    // the filled part.
                    Text(
                        text = "${(prog * 100).toInt()}%",
                        modifier = Modifier
                            .background(color, shape = RoundedCornerShape(10.dp))
                            .padding(
                                start = 3.dp,
                                end = 3.dp
                            ),
                        color = NutColors.textColor,
                        fontSize = textSize,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // This is the bar alone. weight(1f) makes it take the whole row, since nothing else is
        // placed in it.
        NutProgressType.Linear -> {
            // 标准线性进度条
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .height(40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The thickness comes from indicatorWidth. The 40dp row height only affects
                // vertical centering.
                LinearProgressIndicator(
                    progress = prog,
                    modifier = Modifier
                        .height(indicatorWidth)
                        .weight(1f),
                    color = color,
                    backgroundColor = backgroundColor,
                    strokeCap = strokeCap
                )
            }
        }

        else -> {
            // 默认显示带百分比的线性进度条
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .height(40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the label be measured first, and the bar then takes only the
                // width left over. This keeps the percentage text from being pushed off the row.
                LinearProgressIndicator(
                    progress = prog,
                    modifier = Modifier
                        .height(indicatorWidth)
                        .weight(1f),
                    color = color,
                    backgroundColor = backgroundColor,
                    strokeCap = strokeCap
                )
                // The label sits 3dp right of the bar in fixed black and is clipped to 16dp of
                // height. Larger text sizes such as the Big size may not fit inside that height.
                Text(
                    text = "${(prog * 100).toInt()}%",
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .height(16.dp),
                    color = Color.Black,
                    fontSize = textSize,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}


/**
 * Progress 预览
 */
@Preview
@Composable
fun Show() {
    // This preview renders the centered-label variant at 0.11 progress on a white background. It
    // exercises the overlay path that follows the filled edge.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 显示线性进度条预览
        NutProgress(progress = 0.11f, showType = NutProgressType.LinearCenterProgress,
            modifier = Modifier.background(Color.White))
    }
}
