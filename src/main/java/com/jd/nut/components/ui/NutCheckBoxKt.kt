/*
 * Provides Compose check controls: a round checkbox that is either drawn on a Canvas or taken from
 * drawable ids, list rows that pair text with that checkbox or a check icon, and tag buttons that
 * show a corner triangle with a check mark when selected. NutCheckBox maps its arguments onto
 * NutSimpleCheckBox. NutSimpleCheckBox either asks NutCheckBoxStateIcons for an image or draws a
 * circle plus a tick or dash. The tick's animation comes from checkDrawFractionTool, and
 * drawCheckMark and drawHorizontalLine reuse the Path objects in a remembered CheckIconPaths. None
 * of the controls stores the checked flag: callers pass it in and are told of taps through
 * callbacks.
 */
package com.jd.nut.components.ui

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.NutTypeScale
import com.jd.nut.components.R

/**
 * Inverts disabled into enabled, passes onChange through unchanged as the click handler, and hands
 * the label slot to NutSimpleCheckBox's content. The three drawable ids go through createIcons, so
 * images are used only when all three are non-null; otherwise the box is drawn. labelPosition puts
 * the label on either side, and null leaves it out.
 */
@Composable
fun NutCheckBox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
    labelPosition: LabelPosition? = LabelPosition.RIGHT,
    colors: NutCheckBoxColors = NutCheckBoxDefaults.colors(),
    sizes: NutCheckBoxSizes = NutCheckBoxDefaults.sizes(),
    determinate: Boolean = true,
    icon: Int? = null,
    activeIcon: Int? = null,
    indeterminateIcon: Int? = null,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onChange: () -> Unit,
    label: @Composable RowScope.() -> Unit = { Text("label") },
    ) {
    // createIcons runs on every recomposition and returns a new NutCheckBoxStateIcons each time
    // all three ids are set.
    NutSimpleCheckBox(
        modifier = modifier,
        enabled = !disabled,
        checked = checked,
        labelPosition = labelPosition,
        onCheckedChanged = onChange,
        colors = colors,
        sizes = sizes,
        determinate = determinate,
        icons = createIcons(icon, activeIcon, indeterminateIcon),
        verticalAlignment = verticalAlignment,
        interactionSource = interactionSource,
        content = label
    )

}

/**
 *  带描述文字的列表勾选项
 */
@Composable
fun NutDescribeListCheckBox(
    modifier: Modifier,
    contentSize: TextUnit = NutTypeScale.defaultSize,
    content: String,
    describe: String = "",
    checked: Boolean,
    iconSize: Int = 20,
    enabled: Boolean = true,
    showIcon: Boolean = true,
    showDes: Boolean = true,
    // 勾选事件处理
    onClick: (String) -> Unit,
) {
    // Remembered so the clickable keeps one interaction source across recompositions; indication =
    // null means a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable comes before padding, so the padded margin is tappable too. The caller's modifier
    // is chained last with then, so it applies inside that padding rather than around it.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
            ) { onClick(content) } // 点击事件处理
            .padding(NutLineHeights.lineHeightStep07,NutLineHeights.lineHeightStep08,NutLineHeights.lineHeightStep07,NutLineHeights.lineHeightStep08)
            .then(modifier),
        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives this column all the width the unweighted trailing checkbox leaves free.
        // The number 100 only matters against other weighted siblings, and there are none.
        Column(modifier = Modifier.weight(100f),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically,
            ) {
                // 显示图标
                if(showIcon){
                    // The icon tint follows checked, using the same token as the checked text
                    // below.
                    NutIcon(
                        iconColor = if (checked) NutColors.colorToken06 else NutColors.colorToken33,
                        iconSize = iconSize,
                        iconResource = R.drawable.pdd_fi_ck_n,
                        modifier = Modifier.padding(end = 8.dp)
                    )
                }
                Text(
                    text = content,
                    color = if (checked) NutColors.colorToken06 else NutColors.colorToken28,
                    textAlign = TextAlign.Start,
                    fontSize = contentSize,
                    maxLines = 1,
                )
            }
            // When showDes is false, describe is ignored entirely and the row has only one text
            // line.
            if(showDes) {
                Row(
                    horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically,
                ) {
                    // 与上一行文字对齐
                    if (showIcon) {
                        // The spacer is iconSize + 9 dp, which is 29 dp at the default 20. It
                        // matches the icon plus its 8 dp end padding, so the description lines up
                        // roughly under the content text. Change it together with that padding.
                        Spacer(modifier = Modifier.width((iconSize + 9).dp))
                    }
                    // The description uses the same font size as the content and is cut to one
                    // line.
                    Text(
                        text = describe,
                        color = NutColors.describeColor,
                        textAlign = TextAlign.Start,
                        fontSize = contentSize,
                        maxLines = 1,
                    )
                }
            }
        }
        // This box mirrors the checked state. A tap on it goes to the same handler as the
        // clickable on the surrounding row.
        NutSimpleCheckBox(
            checked = checked,
            onCheckedChanged = { if (enabled) onClick(content) },
            labelPosition = null,
        )
    }
}

/**
 * 
 * @param modifier Modifier
 * @param checked Boolean
 * @param onCheckedChanged Function0<Unit>
 * @param enabled Boolean
 * @param determinate Boolean
 * @param colors NutCheckBoxColors
 * @param sizes NutCheckBoxSizes
 * @param icons NutCheckBoxStateIcons?
 * @param labelPosition LabelPosition?
 * @param verticalAlignment Alignment.Vertical
 * @param interactionSource MutableInteractionSource
 * @param content Function1<RowScope, Unit>
 */
@Composable
fun NutSimpleCheckBox(
    checked: Boolean,
    onCheckedChanged: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    determinate: Boolean = true,
    colors: NutCheckBoxColors = NutCheckBoxDefaults.colors(),
    sizes: NutCheckBoxSizes = NutCheckBoxDefaults.sizes(),
    icons: NutCheckBoxStateIcons? = null,
    labelPosition: LabelPosition? = LabelPosition.RIGHT,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit = { Text("label") },
) {

    // The clickable wraps the whole Row, so tapping the label also fires onCheckedChanged. When
    // enabled is false, taps are ignored. The callback gets no value, so the caller must compute
    // the new checked state itself.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onCheckedChanged
            ),
        horizontalArrangement = Arrangement.Start, verticalAlignment = verticalAlignment
    ) {
        if (labelPosition == LabelPosition.LEFT) { content() }
        // Image mode is used when the caller supplies icons; otherwise the Canvas branch below
        // draws the box from colors.
        if (icons != null) {
            // The id is written on every recomposition from checkIcon, so the image always matches
            // the current enabled, checked and determinate combination.
            var resourceId by remember { mutableIntStateOf(0) }
            resourceId = icons.checkIcon(enabled,checked,determinate)
            // requiredSize forces the image to sizes.iconSize dp whatever the incoming constraints
            // are, and wrapContentSize centres it in any larger space.
            Image(
                painter = painterResource(resourceId),
                contentDescription = "多选按钮",
                modifier = Modifier
                    .wrapContentSize(Alignment.Center)
                    .requiredSize(sizes.iconSize.dp),
            )
        } else {
            // Both colors are read through .value inside the draw block below, so the drawing
            // follows them when they change.
            val checkColor = colors.boxColor(enabled,checked,determinate)
            val checkMarkColor = colors.boxMarkColor(enabled,checked,determinate)

            // Remembered so the Path and PathMeasure objects are allocated once per checkbox. The
            // draw helpers reset them before each use.
            val checkIconPaths = remember { CheckIconPaths() }
            // Each call builds its own transition from the same checked flag, so the two fractions
            // animate in step even though they come from separate calls.
            val checkDrawFraction = checkDrawFractionTool(checked).first
            val checkCenterGravitationShiftFraction = checkDrawFractionTool(checked).second
            Canvas(
                Modifier
                    .wrapContentSize(Alignment.Center)
                    .requiredSize(sizes.iconSize.dp),
            ) {
                // One stroke width in pixels comes from sizes.scale dp. The outline uses it as is,
                // and the tick and dash use 1.2 times it.
                val strokeWidth = sizes.scale.dp.toPx()
                // A filled disc is drawn when checked, or whenever determinate is false. So an
                // indeterminate box shows the dash on a filled disc even while checked is false.
                if (checked || !determinate) {
                    // The radius is half of iconSize, so the disc fills the square canvas.
                    drawCircle(color = checkColor.value, radius = (sizes.iconSize.dp / 2).toPx(), style = Fill)
                    if (determinate) {
                        // checkFraction runs from 0 to 1 as the box turns on, so the tick is drawn
                        // progressively from its left end.
                        drawCheckMark(
                            color = checkMarkColor.value,
                            checkFraction = checkDrawFraction.value,
                            crossCenterGravitation = checkCenterGravitationShiftFraction.value,
                            strokeWidth = strokeWidth * 1.2f,
                            paths = checkIconPaths
                        )
                    } else {
                        // The dash is always drawn at full length and is not animated.
                        drawIndeterminateMark(
                            color = checkMarkColor.value,
                            strokeWidth = strokeWidth * 1.2f,
                            paths = checkIconPaths
                        )
                    }
                } else {
                    val value = checkColor.value.toString()
                    StringBuilder().append("checkColor = ").append(value).append(", width = ").append(strokeWidth)
                    // For an unchecked box, a disabled one gets a disc filled with checkColor plus
                    // an outline in colorToken30, while an enabled one gets only an outline in
                    // checkColor.
                    if (!enabled){
                        drawCircle(color = checkColor.value, radius = (sizes.iconSize.dp / 2).toPx(), style = Fill)
                    }
                    if (enabled){
                        drawCircle(color = checkColor.value, radius = (sizes.iconSize.dp / 2).toPx(), style = Stroke(width = strokeWidth))
                    }else{
                        drawCircle(color = NutColors.colorToken30, radius = (sizes.iconSize.dp / 2).toPx(), style = Stroke(width = strokeWidth))

                    }
                }
            }
        }
        if (labelPosition == LabelPosition.RIGHT) { content() }
    }
}

/**
 * 可选中的简单列表项
 */
@Composable
fun NutSimpleList(
    modifier: Modifier = Modifier,
    contentSize: TextUnit = NutTypeScale.defaultSize,
    content: String,
    select: Boolean,
    selectedColor: Color = NutColors.colorToken06,
    iconSize: Int = 16,
    enabled: Boolean = true,
    // 勾选事件处理
    onClick: (String) -> Unit,
) {
    // No ripple here either: the interaction source is remembered and indication is null.
    val interactionSource = remember { MutableInteractionSource() }
    // The row is top-aligned. The text below takes all the free width through its weight, and its
    // minimum height is iconSize × 1.2 dp (19.2 dp at the default 16), so the row keeps about the
    // icon's height whether or not the icon is shown. The text colour checks enabled first, so a
    // disabled item shows colorToken35 even when selected.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
            ) { onClick(content) } // 点击事件处理
            .padding(NutLineHeights.lineHeightStep07, NutLineHeights.lineHeightStep08, NutLineHeights.lineHeightStep07, NutLineHeights.lineHeightStep08)
            .then(modifier),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
    ) {
        // 列表
        Text(
            text = content,
            modifier = Modifier.weight(100f).sizeIn(minHeight = (iconSize * 1.2).dp),
            color = if(enabled.not()) { NutColors.colorToken35 } else if (select) { selectedColor } else { NutColors.colorToken33 },
            textAlign = TextAlign.Start,
            fontSize = contentSize,
            maxLines = 1,
        )
        // 显示图标
        if(select){
            // The check icon is only composed when select is true, and no space is kept for it
            // otherwise.
            NutIcon(
                iconColor = NutColors.colorToken06,
                iconSize = iconSize,
                iconResource = R.drawable.icon_common_checked,
            )
        }
    }
}
/**
 *  带状态圆点的列表勾选项
 */
@Composable
fun NutStateListCheck(
    modifier: Modifier,
    color: Color,
    content: String,
    contentSize: TextUnit = NutTypeScale.defaultSize,
    checked: Boolean,
    stateSize: Int = 12,
    iconSize: Int,
    // 勾选事件处理
    onClick: (String) -> Unit,
) {
    // The clickable here has no enabled argument, so this row always reacts to taps.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding and modifier order are the same as in the other list rows: the caller's modifier
    // applies inside the padding.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) { onClick(content) } // 点击事件处理
            .padding(NutLineHeights.lineHeightStep07, NutLineHeights.lineHeightStep08, NutLineHeights.lineHeightStep07, NutLineHeights.lineHeightStep08)
            .then(modifier),
        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically,
    ) {
       //显示圆形点
        Canvas(
            Modifier
                .wrapContentSize(Alignment.Center)
                .requiredSize(stateSize.dp),
        ) {
                    // The dot's radius is half of stateSize, so it fills the canvas; at the
                    // default 12 that is a 6 dp radius.
                    drawCircle(color = color, radius = stateSize.dp.toPx() / 2, style = Fill)
                }

        // A fixed 12 dp gap separates the dot from the text, whatever stateSize is.
        Spacer(modifier = Modifier.width(12.dp))
        // 列表
        Text(
            text = content,
            modifier = Modifier.weight(100f).sizeIn(minHeight = (iconSize * 1.2).dp),
            color = NutColors.colorToken28,
            textAlign = TextAlign.Start,
            fontSize = contentSize,
            maxLines = 1,
        )

        // 显示图标
        NutSimpleCheckBox(
            checked = checked,
            onCheckedChanged = { onClick(content) },
            labelPosition = null,

        )
    }
}

/**
 * Shows caller content centred in a rounded, coloured box. When check is true, a filled corner
 * triangle and a small check icon are laid over the bottom-end corner. The background colour comes
 * from colors.bgColor(enabled, check). Taps are ignored while enabled is false and show no ripple.
 */
@Composable
fun NutTagCheckBoxButton(
    content: @Composable () -> Unit,
    check: Boolean,
    modifier: Modifier = Modifier,
    colors: NutTagCheckColors = NutTagCheckColorsDefaults.createColors(),
    radius: Dp = NutDimens.dimenStep02,
    height: Dp = 40.dp,
    width: Dp = 160.dp,
    markStockWidth: Float = 0.8f,
    enabled: Boolean = true,
    widthFixed: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // The modifier chain starts with the sizing choice, then adds the caller's modifier, then the
    // background, the height and the clickable. A caller's padding therefore lands outside the
    // coloured background.
    Box(
        modifier = Modifier
            .run {
                // widthFixed chooses between the exact width argument and the full available
                // width.
                if (widthFixed) {
                    width(width)
                } else {
                    fillMaxWidth()
                }
            }
            .then(modifier)
            .background(colors.bgColor(enabled, check), RoundedCornerShape(CornerSize(radius)))
            .height(height)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
            ) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // Remembered so the corner path object is reused and only rebuilt in place on each draw.
        val checkBgCache = remember { CheckmarkStyle() }
        // content
        content()
        // 选中的时候显示蒙层
        if (check) {
            Canvas(
                modifier
                    .align(Alignment.BottomEnd)
                    .wrapContentSize(Alignment.Center)
                    .requiredSize(20.dp),
            ) {
                // The corner shape is traced in pixels. For a 40 px canvas and radius r = 8 px, it
                // goes from (0,40) to (40,0), down to (40,32), along a 90° arc in the box from
                // (24,24) to (40,40) ending at (32,40), then closes back to (0,40). The y values
                // use size.width, which equals the height only because requiredSize makes the
                // canvas square.
                checkBgCache.checkPath.reset()
                checkBgCache.checkPath.moveTo(0.0f, size.height)
                checkBgCache.checkPath.lineTo(size.width, 0.0f)
                checkBgCache.checkPath.lineTo(size.width, size.width - radius.toPx())
                // Start angle 0 is the arc box's rightmost point, and sweeping 90° turns toward
                // its bottom point. This rounds the triangle's corner to match the button's corner
                // radius.
                checkBgCache.checkPath.arcTo(
                    Rect(
                        size.width - radius.toPx() * 2,
                        size.height - radius.toPx() * 2,
                        size.width,
                        size.height,
                    ),
                    0.0f,
                    90.0f,
                    false
                )
                checkBgCache.checkPath.lineTo(size.width - radius.toPx(), size.width)
                checkBgCache.checkPath.close()
                // The triangle is filled with contentColorPress, using the fill style kept in
                // CheckmarkStyle.
                drawPath(checkBgCache.checkPath, colors.contentColorPress, style = checkBgCache.fill)
                drawContext.transform.translate(7f, 7f)
                drawContext.transform.translate(-7f, -7f)
            }
            // check
            NutIcon(
                iconColor = NutColors.colorToken25,
                iconSize = 11,
                iconResource = R.drawable.icon_common_checked,
                modifier = Modifier.align(Alignment.BottomEnd)
            )
        }
    }
}

/**
 * 文字标签勾选按钮
 */
@Composable
fun TagCheckBoxButton(
    content: String,
    check: Boolean,
    modifier: Modifier = Modifier,
    colors: NutTagCheckColors = NutTagCheckColorsDefaults.createColors(),
    contentSize: TextUnit = NutTypeScale.defaultSize,
    radius: Dp = NutDimens.dimenStep02,
    height: Dp = 32.dp,
    width: Dp = 160.dp,
    markStockWidth: Float = 0.8f,
    enabled: Boolean = true,
    widthFixed: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (String) -> Unit,
) {
    // With widthFixed, width is applied both before and after the caller's modifier. Without it,
    // the box wraps its text and only the height is fixed.
    Box(
        modifier = Modifier
            .then(if (widthFixed) Modifier.width(width) else Modifier.wrapContentSize())
            .then(modifier)
            .background(colors.bgColor(enabled, check), RoundedCornerShape(CornerSize(radius)))
            .height(height)
            .then(if (widthFixed) Modifier.width(width) else Modifier)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
            ) { onClick(content) },
        contentAlignment = Alignment.Center
    ) {
        // This is the same reused path holder as in NutTagCheckBoxButton; the drawing below
        // repeats that corner shape.
        val checkBgCache = remember { CheckmarkStyle() }
        // content
        Text(
            text = content,
            color = colors.contentColor(enabled, check),
            textAlign = TextAlign.Start,
            fontSize = contentSize,
            maxLines = 1
        )
        // 选中的时候显示蒙层
        if (check) {
            Canvas(
                modifier
                    .align(Alignment.BottomEnd)
                    .wrapContentSize(Alignment.Center)
                    .requiredSize(20.dp),
            ) {
                // Same trace as above: the diagonal, the right edge down to width − radius, then
                // the rounded corner, with size.width standing in for the height on the square
                // canvas.
                checkBgCache.checkPath.reset()
                checkBgCache.checkPath.moveTo(0.0f, size.height)
                checkBgCache.checkPath.lineTo(size.width, 0.0f)
                checkBgCache.checkPath.lineTo(size.width, size.width - radius.toPx())
                checkBgCache.checkPath.arcTo(
                    Rect(
                        size.width - radius.toPx() * 2,
                        size.height - radius.toPx() * 2,
                        size.width,
                        size.height,
                    ),
                    0.0f,
                    90.0f,
                    false
                )
                checkBgCache.checkPath.lineTo(size.width - radius.toPx(), size.width)
                checkBgCache.checkPath.close()
                // The corner triangle uses the pressed content colour from colors.
                drawPath(
                    path = checkBgCache.checkPath,
                    color = colors.contentColorPress,
                    style = checkBgCache.fill
                )

                drawContext.transform.translate(7f, 7f)
                drawContext.transform.translate(-7f, -7f)


            }
            // The 11 size check icon is aligned to the same bottom-end corner, so it sits over the
            // triangle.
            NutIcon(
                iconColor = NutColors.colorToken25,
                iconSize = 11,
                iconResource = R.drawable.icon_common_checked,
                modifier = Modifier.align(Alignment.BottomEnd)
            )
        }
    }

}

/**
 * The indeterminate mark is just the horizontal dash. It is internal, so other files in the module
 * can draw it as well.
 */
internal fun DrawScope.drawIndeterminateMark(
    color: Color,
    strokeWidth: Float,
    paths: CheckIconPaths,
) {
    drawHorizontalLine(color, strokeWidth, paths)
}

/**
 * ToggleableState(checked) only yields On or Off. The first fraction heads to 1 when on and 0 when
 * off. The second targets 1 only in the Indeterminate state, so from here it always stays at 0.
 * The animation specs come from the checkDrawFraction and checkCenterGravitationShiftFraction
 * functions.
 */
@Composable
private fun checkDrawFractionTool(checked: Boolean): Pair<State<Float>, State<Float>> {
    val checkToggleState: Transition<ToggleableState> =
        updateTransition(ToggleableState(checked), label = "")
    val checkDrawFraction = checkToggleState.animateFloat(
        transitionSpec = { checkDrawFraction(this) }, label = ""
    ) { state -> if (state == ToggleableState.Off) 0f else 1f }
    val checkCenterGravitationShiftFraction = checkToggleState.animateFloat(
        transitionSpec = { checkCenterGravitationShiftFraction(this) }, label = ""
    ) { state -> if (state == ToggleableState.Indeterminate) 1f else 0f }
    return Pair(checkDrawFraction, checkCenterGravitationShiftFraction)
}

/**
 * Builds a two-segment tick from points given as fractions of the canvas width, then draws only
 * the leading checkFraction part of it. For a 40 px canvas with gravitation 0, the tick runs
 * (14,20) to (18,24) to (28,14). At checkFraction 0.5, only the first half of that total length is
 * stroked.
 */
private fun DrawScope.drawCheckMark(
    color: Color,
    checkFraction: Float,
    crossCenterGravitation: Float,
    strokeWidth: Float,
    paths: CheckIconPaths,
    cap: StrokeCap = StrokeCap.Square,
) {
    val stroke = Stroke(width = strokeWidth, cap = cap)
    val width = size.width

    val checkCrossX = 0.45f
    val checkCrossY = 0.6f
    val leftX = 0.35f
    val leftY = 0.5f
    val rightX = 0.70f
    val rightY = 0.35f
    // lerp with equal start and stop returns that value for any fraction, so the crossing point
    // never moves. Only the two arm ends slide toward y = 0.5 as crossCenterGravitation grows.
    val gravitationCheckCrossX = lerp(checkCrossX, checkCrossX, crossCenterGravitation)
    val gravitationCheckCrossY = lerp(checkCrossY, checkCrossY, crossCenterGravitation)
    val gravitationLeftY = lerp(leftY, 0.50f, crossCenterGravitation)
    val gravitationRightY = lerp(rightY, 0.50f, crossCenterGravitation)
    paths.checkPath.apply {
        reset()
        moveTo(leftX * width, gravitationLeftY * width)
        lineTo(gravitationCheckCrossX * width, gravitationCheckCrossY * width)
        lineTo(rightX * width, gravitationRightY * width)
    }
    // forceClosed is false, so the measured length covers only the open polyline and not a closing
    // edge back to the start.
    paths.pathMeasure.setPath(paths.checkPath, false)
    paths.pathToDraw.reset()
    // getSegment copies the part from 0 to length × checkFraction into pathToDraw. Passing true
    // makes the copy start with a moveTo, and pathToDraw is reset just before so old segments
    // don't pile up.
    paths.pathMeasure.getSegment(
        0f,
        paths.pathMeasure.length * checkFraction,
        paths.pathToDraw,
        true
    )
    drawPath(
        paths.pathToDraw, color = color, style = stroke,
    )
}

/**
 * Draws a centred dash from 0.35 to 0.65 of the width at half height; on a 40 px canvas that is
 * (14,20) to (26,20). It has a square cap and uses its own paths, separate from the tick's.
 */
private fun DrawScope.drawHorizontalLine(
    color: Color,
    strokeWidth: Float,
    paths: CheckIconPaths,
) {
    val stroke = Stroke(width = strokeWidth, cap = StrokeCap.Square)
    val width = size.width

    paths.inDeterminatePath.apply {
        reset()
        moveTo(width * 0.35f, width * 0.5f)
        lineTo(0.65f * width, 0.5f * width)
    }

    paths.inDeterminatePathMeasure.setPath(paths.inDeterminatePath, false)
    paths.inDeterminatePathToDraw.reset()

    // A segment of length × 1 copies the whole line, so the dash always appears complete.
    paths.inDeterminatePathMeasure.getSegment(
        0f,
        paths.inDeterminatePathMeasure.length * 1,
        paths.inDeterminatePathToDraw,
        true
    )
    drawPath(
        paths.inDeterminatePathToDraw, color = color, style = stroke

    )
}

// 三个图标都提供时才使用图片图标，否则返回 null 改为绘制
private fun createIcons(
    icon: Int? = null,
    activeIcon: Int? = null,
    indeterminateIcon: Int? = null,
): NutCheckBoxStateIcons? {
    // The icon and activeIcon ids are each passed twice, filling the five slots of
    // NutCheckBoxStateIcons together with indeterminateIcon.
    return if (icon != null && activeIcon != null && indeterminateIcon != null) {
        NutCheckBoxStateIcons(icon, activeIcon, icon, activeIcon, indeterminateIcon)
    } else {
        null
    }
}

/**
 * This preview renders one checked NutCheckBox with its label on the left, the default colors and
 * sizes, and a no-op onChange.
 */
@Preview(showBackground = true)
@Composable
fun testIcon() {
    Column(
        modifier = Modifier,
        // 竖向拓展
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // iconCheckBox
        NutCheckBox(checked = true, labelPosition = LabelPosition.LEFT, onChange = {},
            label = { Text("disable Content!!") }
        )
    }
}

/**
 * Straight-line interpolation: fraction 0 gives start, 1 gives stop, and lerp(0.35f, 0.5f, 0.5f)
 * gives 0.425f. The fraction is not clamped, so values outside 0..1 extrapolate past the ends.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return (1 - fraction) * start + fraction * stop
}
