/*
 * Renders a Material 3 slider with custom track and thumb drawing, either as a two-thumb
 * RangeSlider or a one-thumb Slider depending on range, with optional text labels on each side.
 * NutSlider owns the thumb state and reports each drag through onChange and the release through
 * onValueChangeFinished, in both modes as a float range. The Material slider hands its
 * SliderPositions to NutTrack, which paints the whole and active track, tick dots and optional
 * tick numbers, and to Thumb, which paints the knob or caller content and optionally the current
 * value. Tick positions come from getTickFractions, so ticks line up with the stops the Material
 * slider snaps to.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderPositions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutFontFamilies
import com.jd.nut.components.theme.ThemeColors

/**
 * Picks one of two near-identical layouts on range. Each wraps the slider in a Row where the
 * slider takes weight 1f, so the optional minDescription and maxDescription labels keep their own
 * width at either end. step is passed as Material's steps, the count of stops between the two
 * ends, so step 0 gives a continuous slider. Values shown on thumbs are truncated with toInt, so
 * 42.9 shows as 42.
 */
@Composable
fun NutSlider(
    min: Float = 0f,
    max: Float = 100f,
    defaultValue: Float = 0f,
    value: Float = defaultValue,
    maxDescription: String? = null,
    minDescription: String? = null,
    step: Int = 0,
    disabled: Boolean = false,
    onChange: (ClosedFloatingPointRange<Float>) -> Unit = {},
    onValueChangeFinished: (ClosedFloatingPointRange<Float>) -> Unit = {},
    marks: Boolean = false,
    marksValue: Boolean = false,
    range: Boolean = true,
    content: (@Composable () -> Unit)? = null,
    popover: Boolean = false
) {
    if (range) {
        // The range starts at value..max. remember is keyed on value, min and max, so a change to
        // any of them resets the thumbs.
        val sliderPosition = remember(value, min, max) { mutableStateOf(value..max) }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Side labels use the theme label color and the icon font family from NutFontFamilies
            // for the current context.
            if (minDescription != null) {
                Text(
                    text = minDescription,
                    modifier = Modifier
                        .padding(start = 10.dp),
                    style = TextStyle(
                        color = NutColors.labelColor,
                        fontFamily = NutFontFamilies(LocalContext.current).iconFontFamily
                    )
                )
            }
            // Both thumbs use the same Thumb composable, each given its own end of the range as
            // position. enabled = !disabled on the slider blocks input, while the track always
            // receives enabled = true and uses disabled only to switch its colors. Tick labels
            // need ticks, so marks is dropped when step is not above zero.
            RangeSlider(
                value = sliderPosition.value,
                onValueChange = {
                    sliderPosition.value = it
                    onChange(sliderPosition.value)
                },
                modifier = Modifier
                    .height(60.dp)
                    .padding(horizontal = 10.dp)
                    .weight(1f),
                enabled = !disabled,
                valueRange = min.rangeTo(max),
                steps = step,
                onValueChangeFinished = {
                    onValueChangeFinished(sliderPosition.value)
                },
                startThumb = {
                    Thumb(
                        position = sliderPosition.value.start.toInt(),
                        marksValue = marksValue,
                        sliderPositions = it,
                        content = content,
                        popover = popover
                    )
                },
                endThumb = {
                    Thumb(
                        position = sliderPosition.value.endInclusive.toInt(),
                        marksValue = marksValue,
                        sliderPositions = it,
                        content = content,
                        popover = popover
                    )
                },
                track = {
                    NutTrack(
                        sliderPositions = it,
                        enabled = true,
                        valueRange = min.rangeTo(max),
                        marks = marks && step > 0,
                        disabled = disabled,
                        steps = step
                    )
                }
            )
            if (maxDescription != null) {
                Text(
                    text = maxDescription,
                    modifier = Modifier
                        .padding(end = 10.dp),
                    style = TextStyle(
                        color = NutColors.labelColor,
                        fontFamily = NutFontFamilies(LocalContext.current).iconFontFamily
                    )
                )
            }
        }
    } else {
        // Holds the value. remember is keyed on value, so a changed value argument moves the thumb.
        val sliderPosition = remember(value) { mutableFloatStateOf(value) }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (minDescription != null) {
                Text(
                    text = minDescription,
                    modifier = Modifier
                        .padding(start = 10.dp),
                    style = TextStyle(
                        color = NutColors.labelColor,
                        fontFamily = NutFontFamilies(LocalContext.current).iconFontFamily
                    )
                )
            }
            // The single slider still reports a range, from min up to the current value: with min
            // 0 and the thumb at 40, onChange receives 0f..40f.
            Slider(
                value = sliderPosition.floatValue,
                onValueChange = {
                    sliderPosition.floatValue = it
                    onChange(min.rangeTo(sliderPosition.floatValue))
                },
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .height(60.dp)
                    .weight(1f),
                enabled = !disabled,
                valueRange = min.rangeTo(max),
                steps = step,
                onValueChangeFinished = {
                    onValueChangeFinished(min.rangeTo(sliderPosition.floatValue))
                },
                thumb = {
                    Thumb(
                        position = sliderPosition.floatValue.toInt(),
                        marksValue = marksValue,
                        sliderPositions = it,
                        content = content,
                        popover = popover
                    )
                },
                track = {
                    NutTrack(
                        sliderPositions = it,
                        enabled = true,
                        valueRange = min.rangeTo(max),
                        marks = marks && step > 0,
                        disabled = disabled,
                        steps = step
                    )
                }
            )
            if (maxDescription != null) {
                Text(
                    text = maxDescription,
                    modifier = Modifier
                        .padding(end = 10.dp),
                    style = TextStyle(
                        color = NutColors.labelColor,
                        fontFamily = NutFontFamilies(LocalContext.current).iconFontFamily
                    )
                )
            }
        }
    }
}

// Evenly spaced tick positions in 0..1, both ends included; none when step is 0.
private fun getTickFractions(
    step: Int
): FloatArray {
    return if (step == 0) {
        FloatArray(0)
    } else {
        // Material's steps count the stops between the ends, so those stops plus both ends give
        // step + 2 fractions; step 3 yields 0, 0.25, 0.5, 0.75 and 1.
        FloatArray(step + 2) { it.toFloat() / (step + 1) }
    }
}

/**
 * Draws the track on a full-width Canvas from the fractions in sliderPositions rather than from
 * raw values, so it stays in line with the thumbs Material places. The enabled parameter is not
 * read; disabled picks the active track and tick color.
 */
@Composable
private fun NutTrack(
    sliderPositions: SliderPositions,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    marks: Boolean = false,
    disabled: Boolean = false,
    steps: Int = 0
) {
    val min = valueRange.start
    val valueSecondary = valueRange.endInclusive
    // value is the span of the range, used with min to turn a tick fraction back into a number:
    // for 10..20 the fraction 0.5 becomes 0.5 * 10 + 10 = 15.
    val value = valueSecondary - min
    val textMeasure = rememberTextMeasurer(12)
    val inactiveTrackColor = NutColors.colorToken01
    val activeTrackColor = if (!disabled) NutColors.colorToken06 else NutColors.colorToken08
    val inactiveTickColor = NutColors.colorToken01
    val activeTickColor = if (!disabled) NutColors.colorToken06 else NutColors.colorToken08
    // Recomputed only when steps changes, since the fractions depend on nothing else.
    val tickFractions = remember(steps) { getTickFractions(steps) }
    Canvas(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // Under right-to-left layout the track starts at the right edge, and every fraction below
        // is measured from sliderStart toward sliderEnd, so the whole drawing mirrors.
        val isRtl = layoutDirection == LayoutDirection.Rtl
        val sliderLeft = Offset(0f, center.y)
        val sliderRight = Offset(size.width, center.y)
        val sliderStart = if (isRtl) sliderRight else sliderLeft
        val sliderEnd = if (isRtl) sliderLeft else sliderRight
        // The full-length inactive line goes down first so the active segment painted next covers
        // it.
        drawLine(
            inactiveTrackColor,
            sliderStart,
            sliderEnd,
            strokeWidth = 2.dp.toPx(),
            cap = StrokeCap.Round
        )
        // activeRange holds fractions in 0..1; for a 300px track and an active range of 0.2..0.6
        // the segment runs from x 60 to x 180 in left-to-right layout.
        val sliderValueEnd = Offset(
            x = sliderStart.x +
                    (sliderEnd.x - sliderStart.x) * sliderPositions.activeRange.endInclusive,
            y = center.y
        )
        val sliderValueStart = Offset(
            x = sliderStart.x +
                    (sliderEnd.x - sliderStart.x) * sliderPositions.activeRange.start,
            y = center.y
        )
        drawLine(
            activeTrackColor,
            sliderValueStart,
            sliderValueEnd,
            strokeWidth = 2.dp.toPx(),
            cap = StrokeCap.Round
        )
        // Splits ticks by whether they lie outside the active range; key true means outside and
        // gets the inactive color. A tick exactly at either end of the active range counts as
        // inside.
        tickFractions.groupBy {
            (it > sliderPositions.activeRange.endInclusive || it < sliderPositions.activeRange.start)
        }.forEach { (key, fractions) ->
            drawPoints(
                fractions.map {
                    // Only the x of the interpolated point is used; y stays pinned to the track's
                    // centre line.
                    Offset(lerp(sliderStart, sliderEnd, it).x, center.y)
                },
                PointMode.Points,
                if (key) inactiveTickColor else activeTickColor,
                6.dp.toPx(),
                StrokeCap.Round
            )
            // Labels are drawn inside the per-group loop, so each tick is labelled exactly once,
            // whichever group it falls in.
            if (marks) {
                fractions.forEach {
                    // toInt truncates toward zero, so on 0..100 with step 2 the tick at 33.33 is
                    // labelled 33 and the one at 66.67 is labelled 66.
                    val textValue = (it * value + min).toInt().toString()
                    val layoutValue = textMeasure.measure(textValue, TextStyle(fontSize = 12.sp))
                    // Half the measured pixel width, subtracted below to centre the text under its
                    // tick; the text sits 10dp below the track line.
                    val widthValue = layoutValue.size.width / 2
                    drawText(
                        textLayoutResult = layoutValue,
                        topLeft = Offset(
                            lerp(sliderStart, sliderEnd, it).x - widthValue, center.y + 10.dp.toPx()
                        ),
                        color = NutColors.labelColor,
                    )
                }
            }
        }
    }
}

/**
 * Draws one thumb: caller-supplied content or a default 20dp round knob, with the value optionally
 * shown either as a dark bubble above the knob when popover is set or as plain text on a Canvas
 * when it is not. Both value displays require marksValue.
 */
@Composable
private fun Thumb(
    position: Int,
    marksValue: Boolean = false,
    sliderPositions: SliderPositions,
    content: (@Composable () -> Unit)? = null,
    popover: Boolean = false
) {
    // Holds the thumb's measured width in pixels, updated after each layout from its bounds in the
    // root; the plain-text value label reads it to shift itself along the track.
    val width = remember { mutableFloatStateOf(0f) }
    val modifier = Modifier
        .onGloballyPositioned {
            width.floatValue = it.boundsInRoot().width
        }
    Box(
        modifier = modifier
    ) {
        // fillMaxHeight with centre alignment keeps the knob vertically centred within the height
        // the slider gives the thumb slot.
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            if (content != null) {
                content()
            } else {
                Box(
                    modifier =
                    Modifier
                        .size(20.dp)
                        .shadow(4.dp, shape = RoundedCornerShape(10.dp))
                        .background(NutColors.colorToken26, shape = RoundedCornerShape(10.dp))
                ) {}
            }
            // The bubble is offset 32dp upward so it sits above the knob; offset moves the drawing
            // without changing the space the Column takes in layout.
            if (marksValue && popover) {
                Column(
                    modifier = Modifier
                        .offset(y = (-32).dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // widthIn keeps the bubble at least 30dp wide while letting longer numbers
                    // widen it.
                    Box(
                        modifier = Modifier
                            .height(30.dp)
                            .widthIn(min = 30.dp)
                            .background(shape = RoundedCornerShape(4.dp), color = ThemeColors.blackAlpha090),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = position.toString(),
                            modifier = Modifier.background(color = Color.Transparent),
                            style = TextStyle(
                                color = NutColors.colorToken36,
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                    // A 14 by 10dp pointer under the bubble, filled with the bubble's color so the
                    // two read as one shape.
                    Spacer(
                        modifier = Modifier
                            .width(14.dp)
                            .height(10.dp)
                            .drawWithCache {
                                val maxWidth = size.width
                                val maxHeight = size.height
                                // A triangle spanning the top edge and narrowing to a tip at
                                // bottom centre, so it points down at the knob. drawWithCache
                                // rebuilds it only when the size changes.
                                val path = Path().apply {
                                    moveTo(0f, 0f)
                                    lineTo(maxWidth, 0f)
                                    lineTo(maxWidth / 2, maxHeight)
                                    close()
                                }

                                onDrawBehind {
                                    drawPath(
                                        path, color = ThemeColors.blackAlpha090,
                                    )
                                }
                            }
                    )
                }
            }
        }
    }
    // Without popover, the value is drawn as text by a Canvas placed after the thumb Box.
    if (marksValue && !popover) {
        val canvasModifier = Modifier
        val textMeasure = rememberTextMeasurer(12)
        // remember is keyed on the width state object, not its number, but the lambda reads
        // width.floatValue when it draws, so it still sees the latest measured width.
        val onDraw =
            remember<DrawScope.() -> Unit>(textMeasure, position, sliderPositions, width) {
                {
                    val isRtl = layoutDirection == LayoutDirection.Rtl
                    val sliderLeft = Offset(0f, center.y)
                    val sliderRight = Offset(size.width, center.y)
                    val sliderStart = if (isRtl) sliderRight else sliderLeft
                    val sliderEnd = if (isRtl) sliderLeft else sliderRight
                    val textValue = position.toString()
                    val layoutValue = textMeasure.measure(textValue, TextStyle(fontSize = 12.sp))
                    val widthValue = layoutValue.size.width / 2
                    // x takes the fraction activeRange.start along the track, adds half the thumb
                    // width and subtracts half the text width; with a 300px span, start 0.5, a
                    // 40px thumb and 20px text, x is 150 + 20 - 10 = 160.
                    drawText(
                        textLayoutResult = layoutValue,
                        topLeft = Offset(
                            x = sliderStart.x + (sliderEnd.x - sliderStart.x) * sliderPositions.activeRange.start + width.floatValue / 2 - widthValue,
                            center.y
                        ),
                        color = NutColors.colorToken32,
                    )
                }
            }
        Canvas(modifier = canvasModifier, onDraw = onDraw)
    }
}
