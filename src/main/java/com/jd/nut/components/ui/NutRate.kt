/*
 * Draws a row of star icons for a rating between zero and the star count, and lets taps or
 * horizontal drags change that rating in half or whole steps. NutRate keeps the star count, the
 * current rating and the measured row size in remembered state. The pointer handlers turn a touch
 * x into a rating through itemWidthOf and ratingForPosition, store it and report it through
 * onChanged. Storing the rating recomposes the row, which splits it into per-star fractions and
 * passes each one to NutRateStar to paint. The gesture math assumes the same gap as the Spacer
 * placed between stars, so the two must change together.
 */
package com.jd.nut.components.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.toSize
import com.jd.nut.components.R
import com.jd.nut.components.extension.FractionalRectangleShape
import com.jd.nut.components.extension.GradientBrushes
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutDimens

/**
 * Nut 星级评分组件，用于评分（0-max）并支持半星（0.5 步进）。
 *
 * @param modifier 修饰符
 * @param value 当前星星总值，默认 0f
 * @param count 总星星数量，默认 5
 * @param min 最少星星数量，默认 3
 * @param allowHalf 是否启用半星选择，默认 true
 * @param readOnly 是否只读模式，在只读模式下不响应用户点击/滑动操作
 * @param disabled 是否禁用，禁用时星星显示为空，默认 false
 * @param horizontalPadding 星星间水平间距
 * @param uncheckedColor 未选中部分的颜色，默认 ColorToken03
 * @param checkedColor 选中部分的颜色，默认 ColorToken04
 * @param iconResource 自定义星星图标资源，为 null 时使用默认图标
 * @param iconSize 自定义星星图标大小，默认 20
 * @param onChanged 星星总值变化回调函数
 * @param customIconUnchecked 自定义未选中部分的UI，替代默认实现
 * @param customIconChecked 自定义选中部分的UI，替代默认实现
 */
@Composable
fun NutRate(
    modifier: Modifier? = Modifier,
    value: Float = 0f,
    count: Int = 5,
    min: Int = 3,
    allowHalf: Boolean = true,
    readOnly: Boolean = false,
    disabled: Boolean = false,
    horizontalPadding: Dp = NutDimens.dimenStep04,
    uncheckedColor: Color = NutColors.colorToken03,
    checkedColor: Color = NutColors.colorToken04,
    @DrawableRes iconResource: Int? = null,
    iconSize: Int = 20,
    onChanged: ((Float) -> Unit)? = null,
    customIconUnchecked: (@Composable (Modifier) -> Unit)? = null,
    customIconChecked: (@Composable (Modifier) -> Unit)? = null
) {
    // The star count is the larger of min and count, so count = 3 with min = 4 draws four stars.
    // It is computed once on first composition, so later changes to count or min are not picked
    // up.
    val totalCount = remember { mutableIntStateOf(min.coerceAtLeast(count)) }
    // Seeded from value only once; after that, gestures own the rating and a new value argument
    // does not reset it.
    val checkedValue = remember { mutableFloatStateOf(value) }
    // Reading the float state here makes the row recompose whenever a gesture writes a new rating.
    val currentRating = readFloatValue(checkedValue)

    val safeModifier = modifier ?: Modifier
    val rowModifier = safeModifier
    // Holds the row size in pixels, filled by onSizeChanged. Before the first measurement the
    // width is zero, so every touch clamps to x = 0 and maps to a rating of 0.
    val rowState = remember { mutableStateOf(Size.Zero) }
    val density = LocalDensity.current

    // The gap is converted to pixels once so it matches the units of touch positions and the
    // measured width.
    val horizontalPaddingPx = remember { density.run { horizontalPadding.toPx() } }

    val lastDraggedValue = remember { mutableStateOf(0f) }

    val modifierWithGesture = rowModifier
        .onSizeChanged { intSize ->
            writeSizeState(rowState, intSize.toSize())
            "rowSize: ${readSizeState(rowState).toString()}".also {  }
        }
        .pointerInput(Unit) {
            // A drag updates the rating on every move and reports each new value. x is clamped to
            // the row, so dragging past the left edge gives 0 and past the right edge gives the
            // full count. A cancelled drag re-reports the current rating unchanged.
            detectHorizontalDragGestures(
                onDragCancel = {
                    if (readOnly || disabled) return@detectHorizontalDragGestures
                    writeFloatState(lastDraggedValue, readFloatValue(checkedValue))
                    onChanged?.invoke(readFloatValue(checkedValue))
                },
                onHorizontalDrag = { change, _ ->
                    if (readOnly || disabled) return@detectHorizontalDragGestures
                    change.consume()
                    val x = change.position.x.coerceIn(0f, readSizeState(rowState).width)
                    val itemWidth = itemWidthOf(
                        width = readSizeState(rowState).width,
                        padding = horizontalPaddingPx,
                        count = readIntValue(totalCount)
                    )
                    val rating = ratingForPosition(
                        position = x,
                        padding = horizontalPaddingPx,
                        count = readIntValue(totalCount),
                        allowHalf = allowHalf,
                        itemWidth = itemWidth
                    )
                    writeFloatValue(checkedValue, rating)
                    onChanged?.invoke(readFloatValue(checkedValue))
                    writeFloatState(lastDraggedValue, readFloatValue(checkedValue))

                }
            )
        }
        .pointerInput(Unit) {
            // onPress fires on touch-down, so a tap sets the rating before release, using the same
            // position-to-rating mapping as dragging.
            detectTapGestures(
                onPress = { offset ->
                    if (readOnly || disabled) return@detectTapGestures
                    val x = offset.x.coerceIn(0f, readSizeState(rowState).width)

                    val itemWidth = itemWidthOf(
                        width = readSizeState(rowState).width,
                        padding = horizontalPaddingPx,
                        count = readIntValue(totalCount)
                    )
                    val rating = ratingForPosition(
                        position = x,
                        padding = horizontalPaddingPx,
                        count = readIntValue(totalCount),
                        allowHalf = allowHalf,
                        itemWidth = itemWidth
                    )
                    writeFloatValue(checkedValue, rating)

                    onChanged?.invoke(readFloatValue(checkedValue))

                    "onPress: ${offset.x}".also {  }
                }
            )
        }

    Row(
        modifier = modifierWithGesture,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // remaining is used up star by star: each whole star takes 1, the first leftover fraction
        // becomes a half star (or a full star without allowHalf), and every later star is empty.
        // For 3.2 with allowHalf this gives 1, 1, 1, 0.5, 0; for 3.5 without allowHalf it gives
        // four full stars.
        var remaining = currentRating
        for (i in 0 until readIntValue(totalCount)) {
            val starRating = when {
                // disabled overrides the rating for drawing only; the stored value is kept.
                disabled -> 0f  // 禁用时星星为空
                remaining == 0f -> 0f
                remaining >= 1f -> {
                    remaining -= 1f
                    1f
                }

                else -> {
                    val rating = if (allowHalf) 0.5f else 1f
                    remaining = 0f
                    rating
                }
            }
            // Gaps go only between stars, count minus one in total, which matches the subtraction
            // in itemWidthOf.
            if (i > 0) {
                Spacer(modifier = Modifier.width(horizontalPadding))
            }
            "NutRate: starRating $i: = $starRating".also {  }

            NutRateStar(starRating, uncheckedColor, checkedColor, iconResource, iconSize, customIconUnchecked, customIconChecked)
        }
    }
}

@Composable
private fun NutRateStar(
    fraction: Float,
    uncheckedColor: Color = NutColors.colorToken03,
    checkedColor: Color = NutColors.colorToken06,
    @DrawableRes iconResource: Int? = R.drawable.ic_rate_star,
    iconSize: Int = 20,
    customIconUnchecked: (@Composable (Modifier) -> Unit)? = null,
    customIconChecked: (@Composable (Modifier) -> Unit)? = null
) {
    "NutRate: fraction : = $fraction".also {  }
    // Custom content is used only when both lambdas are given. The checked layer is stacked over
    // the unchecked one and clipped with FractionalRectangleShape from 0 to fraction. If only one
    // lambda is given, the default icon is drawn instead.
    if (customIconUnchecked != null && customIconChecked != null) {
        Box(contentAlignment = Alignment.TopStart) {
            customIconUnchecked(Modifier)
            customIconChecked(
                Modifier.clip(
                    FractionalRectangleShape(
                        start = 0f,
                        end = fraction
                    )
                )
            )
        }
    } else {
        // The default path paints one icon with a horizontal gradient brush from checkedColor to
        // uncheckedColor, split at fraction. A null iconResource falls back to the star drawable.
        NutIcon(
            iconResource = iconResource ?: R.drawable.ic_rate_star,
            iconSize = iconSize,
            iconColor = Color.Yellow,
            style = TextStyle(
                brush = GradientBrushes.horizontalGradient(checkedColor, uncheckedColor, fraction = fraction)
            )
        )
    }
}

private fun readFloatState(state: MutableState<Float>): Float = state.value

private fun writeFloatState(state: MutableState<Float>, value: Float) {
    state.value = value
}

/**
 * Gesture code reads state through these accessors when an event arrives, so it sees the newest
 * size, count and rating rather than values fixed when the lambdas were built.
 */
private fun readIntValue(state: MutableIntState): Int = state.intValue

private fun readFloatValue(state: MutableFloatState): Float = state.floatValue

private fun writeFloatValue(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private fun readSizeState(state: MutableState<Size>): Size = state.value

private fun writeSizeState(state: MutableState<Size>, value: Size) {
    state.value = value
}

// 单个星星的宽度：总宽度减去所有间距后平均分配
private fun itemWidthOf(width: Float, padding: Float, count: Int): Float =
    (width - padding * (count - 1)) / count

// 根据横向位置计算评分值；启用半星时落在星星左半部分记为半星
private fun ratingForPosition(
    position: Float,
    padding: Float,
    count: Int,
    allowHalf: Boolean = true,
    itemWidth: Float
): Float {
    // A touch at or left of the row start means no rating.
    if (position <= 0f) {
        return 0f
    }
    // Each star owns its own width plus the gap to its right, so a touch inside a gap counts as
    // the whole star to its left.
    val step = padding + itemWidth
    val halfWidth = itemWidth / 2
    for (i in 1..count) {
        val index = i.toFloat()
        if (position < index * step) {
            // Example: a width of 200 px with a 12 px gap and five stars gives itemWidth 30.4 and
            // step 42.4. x = 50 lands in star 2 at offset 7.6, which is within the 15.2 half
            // width, so the rating is 1.5. x = 70 lands at offset 27.6, so the rating is 2.
            return if (allowHalf && position - (i - 1) * step <= halfWidth) index - 0.5f else index
        }
    }
    // With a positive gap, count steps span the row width plus one gap, so a clamped position
    // never reaches this line.
    return 0f
}

@Preview(showBackground = true, backgroundColor = 5)
@Composable
fun Preview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both custom lambdas are passed here but are empty, so the Box path runs and no star is
        // visible.
        NutRate(value = 1.5f, onChanged = { "Preview onChanged: $it".also { } }, customIconUnchecked = @Composable {
        }, customIconChecked = @Composable {
        })
            NutRate(value = 1.5f, count = 6)
            // min exceeds count here, so four stars are drawn.
            NutRate(value = 1.5f, count = 3, min = 4)
            NutRate(value = 3.5f, allowHalf = true, uncheckedColor = NutColors.colorToken18, checkedColor = NutColors.colorToken20)
            NutRate(value = 4f, allowHalf = true)
            // Without allowHalf, 3.5 shows as four full stars.
            NutRate(value = 3.5f, allowHalf = false)
            NutRate(value = 3.5f, allowHalf = true, disabled = true)
            NutRate(iconResource = R.drawable.ic_rate_heart)
            NutRate(iconResource = R.drawable.ic_rate_hand)
    }
}
