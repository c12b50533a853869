/*
 * Draws a steps indicator in Jetpack Compose from a list of StepsBean, in one of six layouts
 * chosen by direction and style: horizontal or vertical, each with numbered circles, small dots or
 * icon-font glyphs. nutSteps is the only function that chooses a layout. Each layout then walks
 * the list in order and draws, for every step, a marker, connector lines, a title and an optional
 * HTML description, and reports taps with the step's index and item. All colors and dot borders
 * come from the state-to-color functions at the end, keyed on each item's StepsState. The outer
 * container's modifier is read from the top-level modifierGetter, which nutSteps overwrites
 * whenever a modifier is passed.
 */
package com.jd.nut.components.ui

import android.os.Build
import android.text.Html
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jd.nut.components.theme.LineHeightTokens
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutFontFamilies
import com.jd.nut.components.theme.NutTypeScale

/**
 * - 富文本描述
 */
@Composable
fun nutSteps(
    list: List<StepsBean>? = null,
    direction: StepsGravity? = StepsGravity.Horizontal,
    stepsStyle: StepsStyle? = StepsStyle.Convention,
    onItemClickStep: (index: Int, item: StepsBean) -> Unit = { _, _ -> },
    fontFamily: FontFamily? = null,
    modifier: Modifier? = null
) {
    // Writes the caller's modifier into the shared top-level modifierGetter, which every layout
    // uses for its outer Row or Column. A null modifier leaves the current value in place. That
    // value is the white background with 10dp vertical padding until some call replaces it, and a
    // replacement stays in effect for later calls that pass null.
    modifier?.let {
        modifierGetter = it
    }

    // A null list renders nothing. An empty list still draws the outer container with
    // modifierGetter, but with no steps inside it.
    list?.let {
        // Any direction other than Horizontal, including null, takes the vertical branch.
        if (direction == StepsGravity.Horizontal) {
            // Mini and Icon are matched explicitly, so both Convention and a null style fall to
            // the else branch.
            when (stepsStyle) {
                // showHorizontalMini and showHorizontalIcon are private, so this dispatch is the
                // only way to reach them.
                StepsStyle.Mini -> showHorizontalMini(list, onItemClickStep)
                // Only the Icon layouts receive fontFamily; the Mini and Convention styles ignore
                // the caller's font.
                StepsStyle.Icon -> showHorizontalIcon(list, onItemClickStep, fontFamily)
                else -> showHorizontalConvention(list, onItemClickStep)
            }
        } else {
            // This branch uses the same style dispatch, so a null style here gives the vertical
            // convention layout.
            when (stepsStyle) {
                StepsStyle.Mini -> showVerticalMini(list, onItemClickStep)
                // fontFamily may be null here; showVerticalIcon then falls back to the library
                // icon font.
                StepsStyle.Icon -> showVerticalIcon(list, onItemClickStep, fontFamily)
                else -> showVerticalConvention(list, onItemClickStep)
            }
        }
    }
}

/**
 * Stacks one row per step. Each row holds a left column with a numbered 18dp circle and, for every
 * step except the last, a vertical connector below it, then a spacer, then a column with the title
 * and optional description. The whole row is clickable and reports its zero-based index and its
 * item through onItemClickStep.
 */
@Composable
fun showVerticalConvention(
    list: List<StepsBean>,
    onItemClickStep: (index: Int, item: StepsBean) -> Unit
) {
    // The outer column takes its background and padding from the shared modifierGetter set in
    // nutSteps, not from a parameter of this function.
    Column(
        modifier = modifierGetter,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // i is zero-based. It drives both the number shown in the circle and the last-step check
        // that decides whether a connector is drawn.
        list.forEachIndexed { i, item: StepsBean ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .clickable { onItemClickStep(i, item) }
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth()
            ) {
                // The row is sized with IntrinsicSize.Min, so this marker column gets the same
                // height as the text column beside it. That shared height lets the connector's
                // fillMaxHeight reach down to the next step's circle.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The circle has its own clickable with the same callback as the row. A tap on
                    // it is consumed by this inner handler, so the row's handler does not also
                    // fire. In both cases the same index and item are reported.
                    Box(
                        modifier = Modifier
                            .clickable { onItemClickStep(i, item) }
                            .width(18.dp)
                            .height(18.dp)
                            .background(
                                stepCircleColor(item.state),
                                CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Shows the one-based step number: for the third item, i is 2 and the
                        // circle reads 3. The text color comes from stepNumberColor so it
                        // contrasts with the fill from stepCircleColor.
                        Text(
                            text = (i + 1).toString(),
                            style = TextStyle(
                                color = stepNumberColor(item.state),
                                fontSize = NutTypeScale.bodySize,
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                    // The last step gets no connector, so a list of n steps has n - 1 connectors.
                    if (i != list.size - 1) {
                        // Each connector takes its color from the step above it through
                        // connectorColor. The horizontal padding of (18 - 1) / 2 = 8.5dp on each
                        // side leaves a 1dp-wide strip centered under the 18dp circle. heightIn
                        // keeps the line at least 38dp tall even when the step has no description,
                        // and the vertical space4 padding keeps it clear of both circles.
                        Divider(
                            color = connectorColor(item.state),
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(18.dp)
                                .heightIn(min = 38.dp)
                                .padding(
                                    horizontal = (18.dp - 1.dp) / 2,
                                    vertical = LineHeightTokens.space4,
                                ),
                        )
                    }
                }
                // Padding on an empty Spacer gives it 4dp on every side, so it adds an 8dp
                // horizontal gap between the marker column and the text.
                Spacer(modifier = Modifier.padding(4.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is clipped to one line at 18dp height so it lines up with the 18dp
                    // circle. A null title is rendered as empty text.
                    Text(
                        text = item.title?.toString() ?: "",
                        modifier = Modifier
                            .height(18.dp),
                        maxLines = 1,
                        style = TextStyle(
                            color = stepTitleColor(item.state),
                            fontSize = NutTypeScale.bodyLargeSize,
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Start,
                        ),
                    )
                    // The description is parsed as HTML only from Android N onward, where the
                    // two-argument Html.fromHtml exists. On older versions the raw string is
                    // shown, tags included. toString() keeps only the plain text, so entities and
                    // line breaks are converted but bold, links and other spans from the markup
                    // are dropped.
                    item.description?.let {
                        Text(
                            text = (
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                        Html.fromHtml(
                                            it,
                                            Html.FROM_HTML_MODE_LEGACY
                                        )
                                    else it
                                    ).toString(),
                            style = TextStyle(
                                color = stepDescriptionColor(item.state),
                                fontSize = NutTypeScale.bodySize,
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                }
            }
        }
    }

}

/**
 * Uses the same row structure as the vertical convention layout, but the marker is an 8dp dot
 * instead of a numbered circle. The dot's fill and ring come from stepSurfaceColor and stepBorder,
 * and the connector column is 12dp wide.
 */
@Composable
fun showVerticalMini(
    list: List<StepsBean>,
    onItemClickStep: (index: Int, item: StepsBean) -> Unit
) {
    Column(
        modifier = modifierGetter,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // As in the convention layout, the row is the only clickable here, since the dot has no
        // handler of its own.
        list.forEachIndexed { i, item: StepsBean ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .clickable { onItemClickStep(i, item) }
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth()
            ) {
                // IntrinsicSize.Min on the row again lets this column, and the connector in it,
                // stretch to the height of the text column.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The padding sits outside the 8dp dot, so space2 on each side and space6
                    // above and below position the dot within the column. The Surface draws its
                    // fill and border only inside the 8dp area.
                    Surface(
                        modifier = Modifier
                            .padding(
                                horizontal = LineHeightTokens.space2,
                                vertical = LineHeightTokens.space6
                            )
                            .width(8.dp)
                            .height(8.dp),
                        shape = CircleShape,
                        color = stepSurfaceColor(item.state),
                        border = stepBorder(item.state),
                    ) {}
                    // The last step has no connector, the same as in the other vertical layouts.
                    if (i != list.size - 1) {
                        // Padding of (12 - 1) / 2 = 5.5dp on each side leaves a 1dp line centered
                        // in the 12dp column. There is no vertical padding, so the line runs right
                        // up to the dot's padded area.
                        Divider(
                            color = connectorColor(item.state),
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(12.dp)
                                .heightIn(min = 38.dp)
                                .padding(
                                    horizontal = (12.dp - 1.dp) / 2,
                                ),
                        )
                    }
                }
                // The spacer adds the same 8dp gap as in the convention layout.
                Spacer(modifier = Modifier.padding(4.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is fixed at 18dp height and one line, matching the other vertical
                    // layouts, and a null title is shown as empty text.
                    Text(
                        text = item.title?.toString() ?: "",
                        modifier = Modifier
                            .height(18.dp),
                        maxLines = 1,
                        style = TextStyle(
                            color = stepTitleColor(item.state),
                            fontSize = NutTypeScale.bodyLargeSize,
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Start,
                        ),
                    )
                    // Uses the same HTML-to-plain-text handling as the convention layout,
                    // including the raw-string path below Android N.
                    item.description?.let {
                        Text(
                            text = (
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                        Html.fromHtml(
                                            it,
                                            Html.FROM_HTML_MODE_LEGACY
                                        )
                                    else it
                                    ).toString(),
                            style = TextStyle(
                                color = stepDescriptionColor(item.state),
                                fontSize = NutTypeScale.bodySize,
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                }
            }
        }
    }

}

/**
 * Uses the same layout as the vertical convention steps, except that the circle shows an icon-font
 * glyph instead of the step number. The glyph comes from the item's icon resource and is drawn in
 * fontFamily, or in the library icon font when fontFamily is null.
 */
@Composable
fun showVerticalIcon(
    list: List<StepsBean>,
    onItemClickStep: (index: Int, item: StepsBean) -> Unit,
    fontFamily: FontFamily?
) {
    Column(
        modifier = modifierGetter,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each row reports its index and item exactly as in the convention layout.
        list.forEachIndexed { i, item: StepsBean ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .clickable { onItemClickStep(i, item) }
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth()
            ) {
                // This marker column also matches the text column's height through the row's
                // IntrinsicSize.Min sizing.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // As in the convention layout, the circle's own clickable reports the same
                    // index and item as the row.
                    Box(
                        modifier = Modifier
                            .clickable { onItemClickStep(i, item) }
                            .width(18.dp)
                            .height(18.dp)
                            .background(
                                stepCircleColor(item.state),
                                CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // icon is treated as a string resource id and resolved with getString.
                        // When icon is null, the circle shows empty text.
                        val iconText = item.icon?.let { LocalContext.current.getString(it) } ?: ""
                        // A fontFamily supplied by the caller takes precedence. Otherwise the font
                        // is taken from a NutFontFamilies instance built from the current context,
                        // once for each step.
                        val iconFontFamily = fontFamily ?: NutFontFamilies(LocalContext.current).iconFontFamily
                        // The glyph uses the step-number color and body size. It shows as an icon
                        // only if the resolved string's characters exist in the chosen font.
                        Text(
                            text = iconText,
                            style = TextStyle(
                                color = stepNumberColor(item.state),
                                fontSize = NutTypeScale.bodySize,
                                fontFamily = iconFontFamily,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                    if (i != list.size - 1) {
                        // This connector is identical to the convention one: 8.5dp padding on each
                        // side of the 18dp column leaves a centered 1dp line, colored by this
                        // step's state.
                        Divider(
                            color = connectorColor(item.state),
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(18.dp)
                                .heightIn(min = 38.dp)
                                .padding(
                                    horizontal = (18.dp - 1.dp) / 2,
                                    vertical = LineHeightTokens.space4,
                                ),
                        )
                    }
                }
                Spacer(modifier = Modifier.padding(4.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // As in the other vertical layouts, the title is one line at a fixed 18dp
                    // height.
                    Text(
                        text = item.title?.toString() ?: "",
                        modifier = Modifier
                            .height(18.dp),
                        maxLines = 1,
                        style = TextStyle(
                            color = stepTitleColor(item.state),
                            fontSize = NutTypeScale.bodyLargeSize,
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Start,
                        ),
                    )
                    // Uses the same Android N check and plain-text conversion as the other
                    // layouts.
                    item.description?.let {
                        Text(
                            text = (
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                        Html.fromHtml(
                                            it,
                                            Html.FROM_HTML_MODE_LEGACY
                                        )
                                    else it
                                    ).toString(),
                            style = TextStyle(
                                color = stepDescriptionColor(item.state),
                                fontSize = NutTypeScale.bodySize,
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays the steps out side by side, each in an equal-width column. Each column has a header row
 * with a leading line, a numbered circle and a trailing line, followed by a centered title and
 * description. The lines of neighboring columns meet at the column edge, so the trailing line of
 * step i - 1 and the leading line of step i together form the connector between their circles.
 */
@Composable
fun showHorizontalConvention(
    list: List<StepsBean>,
    onItemClickStep: (index: Int, item: StepsBean) -> Unit
) {
    // The outer row uses the shared modifierGetter, the same as the vertical layouts.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifierGetter
    ) {
        // weight(1f) on every column splits the row width equally. For example, with 3 steps in a
        // 300dp row, each column is 100dp wide, however long its title is.
        list.forEachIndexed { i, item: StepsBean ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .clickable { onItemClickStep(i, item) }
                    .height(IntrinsicSize.Min)
                    .weight(weight = 1f)
            ) {
                // The two dividers share the width left after the 18dp circle equally, because
                // both carry weight(1f). In a 100dp column each gets (100 - 18) / 2 = 41dp, less
                // its space4 padding next to the circle.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .weight(weight = 1f)
                        .height(20.dp)
                ) {
                    // The first step's leading line is transparent, so the indicator starts at the
                    // first circle. Its space still takes half the leftover width, which keeps the
                    // circle centered. For other steps, leadingDividerColor highlights the line
                    // into an InProgress, Error or Finish step.
                    Divider(
                        color = if (i == 0) Color.Transparent else leadingDividerColor(item.state),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f)
                            .height(1.dp)
                            .padding(end = LineHeightTokens.space4),
                    )
                    // Unlike the vertical layouts, this circle has no clickable of its own, so a
                    // tap anywhere in the column goes to the column's handler.
                    Box(
                        modifier = Modifier
                            .width(18.dp)
                            .height(18.dp)
                            .background(
                                stepCircleColor(item.state),
                                CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The 0.5dp bottom padding nudges the one-based number slightly upward
                        // inside the 18dp circle.
                        Text(
                            text = (i + 1).toString(),
                            modifier = Modifier.padding(bottom = 0.5.dp),
                            style = TextStyle(
                                color = stepNumberColor(item.state),
                                fontSize = NutTypeScale.bodySize,
                            ),
                        )
                    }
                    // The last step's trailing line is transparent for the same reason as the
                    // first step's leading line. For other steps, trailingDividerColor highlights
                    // this line only when the step is Finish. So between a Finish step and an
                    // InProgress step both halves of the connector are colorToken33, while after
                    // an InProgress step the trailing half stays colorToken30.
                    Divider(
                        color = if (i == list.size - 1) Color.Transparent else trailingDividerColor(
                            item.state
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f)
                            .height(1.dp)
                            .padding(start = LineHeightTokens.space4),
                    )
                }
                // A null title is skipped here, unlike the vertical layouts, which render it as
                // empty text.
                item.title?.let {
                    // The title is centered across the full column width with a fixed 19.6sp line
                    // height. It is not limited to one line, so a long title wraps and can make
                    // its column taller than its neighbors.
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = stepTitleColor(item.state),
                            fontSize = NutTypeScale.bodyLargeSize,
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Center,
                            lineHeight = 19.6.sp,
                        ),
                    )
                }
                // The description also fills the column width and is centered, with a 16.8sp line
                // height, and gets the same HTML handling as the vertical layouts.
                item.description?.let {
                    Text(
                        text = (
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                    Html.fromHtml(
                                        it,
                                        Html.FROM_HTML_MODE_LEGACY
                                    )
                                else it
                                ).toString(),
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = stepDescriptionColor(item.state),
                            fontSize = NutTypeScale.bodySize,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                            lineHeight = 16.8.sp
                        ),
                    )
                }

            }
        }

    }

}

/**
 * Uses the same equal-width columns and split connectors as the horizontal convention layout, but
 * with an 8dp dot as the marker and an 18dp header row instead of 20dp. It is private, so it is
 * reached only through nutSteps.
 */
@Composable
private fun showHorizontalMini(
    list: List<StepsBean>,
    onItemClickStep: (index: Int, item: StepsBean) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifierGetter
    ) {
        // Each column again gets weight(1f), so all steps share the row width equally.
        list.forEachIndexed { i, item: StepsBean ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .clickable { onItemClickStep(i, item) }
                    .height(IntrinsicSize.Min)
                    .weight(weight = 1f)
            ) {
                // The dot and both dividers are centered vertically in this 18dp header row.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .weight(weight = 1f)
                        .height(18.dp)
                ) {
                    // The leading line is transparent for the first step and otherwise follows
                    // leadingDividerColor, as in the convention layout.
                    Divider(
                        color = if (i == 0) Color.Transparent else leadingDividerColor(item.state),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f)
                            .height(1.dp)
                            .padding(end = LineHeightTokens.space4),
                    )
                    // The Surface has no size of its own. The empty 8dp Text inside it sets its
                    // size, so the Surface becomes an 8dp circle filled by stepSurfaceColor and
                    // ringed by stepBorder.
                    Surface(
                        shape = CircleShape,
                        color = stepSurfaceColor(item.state),
                        border = stepBorder(item.state),
                    ) {
                        // The text is empty, so its style has no visible effect; only its width
                        // and height matter.
                        Text(
                            text = "",
                            modifier = Modifier
                                .width(8.dp)
                                .height(8.dp),
                            style = TextStyle(
                                color = stepNumberColor(item.state),
                                fontSize = NutTypeScale.bodySize,
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                    // The trailing line is transparent for the last step and otherwise follows
                    // trailingDividerColor.
                    Divider(
                        color = if (i == list.size - 1) Color.Transparent else trailingDividerColor(
                            item.state
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f)
                            .height(1.dp)
                            .padding(start = LineHeightTokens.space4),
                    )
                }
                // No line height is set for the title or description here, unlike the horizontal
                // convention layout, so both use the text style's default.
                item.title?.let {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = stepTitleColor(item.state),
                            fontSize = NutTypeScale.bodyLargeSize,
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
                // Uses the same Android N check and plain-text conversion as the other layouts.
                item.description?.let {
                    Text(
                        text = (
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                    Html.fromHtml(
                                        it,
                                        Html.FROM_HTML_MODE_LEGACY
                                    )
                                else it
                                ).toString(),
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = stepDescriptionColor(item.state),
                            fontSize = NutTypeScale.bodySize,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                        ),
                    )
                }

            }
        }

    }

}

/**
 * Matches the horizontal convention layout in sizes and connectors, but the circle shows an
 * icon-font glyph from the step's icon resource instead of its number. It is private and is
 * reached only through nutSteps with the Icon style.
 */
@Composable
private fun showHorizontalIcon(
    list: List<StepsBean>,
    onItemClickStep: (index: Int, item: StepsBean) -> Unit,
    fontFamily: FontFamily?
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifierGetter
    ) {
        // Columns are equal-width and clickable, the same as in the other horizontal layouts.
        list.forEachIndexed { i, item: StepsBean ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .clickable { onItemClickStep(i, item) }
                    .height(IntrinsicSize.Min)
                    .weight(weight = 1f)
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .weight(weight = 1f)
                        .height(20.dp)
                ) {
                    // The first step's leading line is transparent and keeps the circle centered.
                    Divider(
                        color = if (i == 0) Color.Transparent else leadingDividerColor(item.state),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f)
                            .height(1.dp)
                            .padding(end = LineHeightTokens.space4),
                    )
                    // The circle carries no clickable, so taps go to the column's handler.
                    Box(
                        modifier = Modifier
                            .width(18.dp)
                            .height(18.dp)
                            .background(
                                stepCircleColor(item.state),
                                CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // As in the vertical icon layout, a null icon becomes empty text.
                        val iconText = item.icon?.let { LocalContext.current.getString(it) } ?: ""
                        // The font fallback mirrors the vertical icon layout: the caller's
                        // fontFamily, otherwise the icon font from NutFontFamilies for the current
                        // context.
                        val iconFontFamily = fontFamily ?: NutFontFamilies(LocalContext.current).iconFontFamily
                        // No offset padding is applied here, unlike the number in the horizontal
                        // convention layout, so the glyph is centered in the circle by
                        // contentAlignment alone.
                        Text(
                            text = iconText,
                            style = TextStyle(
                                color = stepNumberColor(item.state),
                                fontSize = NutTypeScale.bodySize,
                                fontFamily = iconFontFamily,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                    // The last step's trailing line is transparent; for other steps, only a Finish
                    // step highlights it.
                    Divider(
                        color = if (i == list.size - 1) Color.Transparent else trailingDividerColor(
                            item.state
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f)
                            .height(1.dp)
                            .padding(start = LineHeightTokens.space4),
                    )
                }
                // A null title is skipped, as in the other horizontal layouts.
                item.title?.let {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = stepTitleColor(item.state),
                            fontSize = NutTypeScale.bodyLargeSize,
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
                // The description gets the same Android N check and plain-text conversion, without
                // a fixed line height.
                item.description?.let {
                    Text(
                        text = (
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                    Html.fromHtml(
                                        it,
                                        Html.FROM_HTML_MODE_LEGACY
                                    )
                                else it
                                ).toString(),
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = stepDescriptionColor(item.state),
                            fontSize = NutTypeScale.bodySize,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                        ),
                    )
                }

            }
        }

    }

}

/**
 * Maps a step's state to the color of the number or glyph drawn inside its marker. Null and any
 * state not listed fall to colorToken33. In the horizontal Mini layout this color goes to an empty
 * Text, so it has no visible effect there.
 */
fun stepNumberColor(state: StepsState?): Color {
    return when (state) {
        StepsState.InProgress -> {
            NutColors.textOnPrimary
        }

        StepsState.Error -> {
            NutColors.colorToken19
        }

        StepsState.Step -> {
            NutColors.textSecondary
        }

        StepsState.Finish -> {
            NutColors.finishNumberColor
        }

        else -> {
            NutColors.colorToken33
        }
    }
}

/**
 * Chooses the title color for each state. The InProgress title shares colorToken33 with the
 * InProgress circle and dot, and a null state uses textPrimary.
 */
fun stepTitleColor(state: StepsState?): Color {
    return when (state) {
        StepsState.InProgress -> {
            NutColors.colorToken33
        }

        StepsState.Error -> {
            NutColors.colorToken19
        }

        StepsState.Step -> {
            NutColors.textSecondary
        }

        StepsState.Finish -> {
            NutColors.finishTitleColor
        }

        else -> {
            NutColors.textPrimary
        }
    }
}

/**
 * Returns textSecondary for every state, including null. The when has only an else branch, so the
 * state argument does not change the result.
 */
fun stepDescriptionColor(state: StepsState?): Color {
    return when (state) {
        else -> {
            NutColors.textSecondary
        }
    }
}

/**
 * Sets the fill of the 18dp circle in the convention and icon layouts. Step has no branch of its
 * own, so it shares colorToken30 with null and any other state.
 */
fun stepCircleColor(state: StepsState?): Color {
    return when (state) {
        StepsState.InProgress -> {
            NutColors.colorToken33
        }

        StepsState.Error -> {
            NutColors.colorToken05
        }

        StepsState.Finish -> {
            NutColors.colorToken37
        }

        else -> {
            NutColors.colorToken30
        }
    }
}

/**
 * Sets the color of a vertical connector, taken from the step above it. Only Finish gives
 * colorToken33, so a line leading out of an InProgress step stays colorToken30. For example, with
 * the states Finish, InProgress, Step, the first connector is colorToken33 and the second is
 * colorToken30.
 */
fun connectorColor(state: StepsState?): Color {
    return when (state) {
        StepsState.Finish -> {
            NutColors.colorToken33
        }

        else -> {
            NutColors.colorToken30
        }
    }
}

/**
 * Sets the color of the horizontal line on the left of a step's marker. InProgress, Error and
 * Finish all give colorToken33, so the line into such a step is highlighted, while Step and null
 * give colorToken30. The first step never calls this, because its leading line is drawn
 * transparent.
 */
fun leadingDividerColor(state: StepsState?): Color {
    return when (state) {
        StepsState.InProgress -> {
            NutColors.colorToken33
        }

        StepsState.Error -> {
            NutColors.colorToken33
        }

        StepsState.Finish -> {
            NutColors.colorToken33
        }

        else -> {
            NutColors.colorToken30
        }
    }
}

/**
 * Sets the color of the line on the right of a marker, using the same mapping as connectorColor,
 * so it is highlighted only after a Finish step. The last step never calls this.
 */
fun trailingDividerColor(state: StepsState?): Color {
    return when (state) {
        StepsState.Finish -> {
            NutColors.colorToken33
        }

        else -> {
            NutColors.colorToken30
        }
    }
}

/**
 * Sets the fill of the 8dp dot in the Mini layouts: solid for InProgress and Error, and
 * transparent for every other state. Those other states depend on stepBorder for a visible ring.
 */
fun stepSurfaceColor(state: StepsState?): Color {
    return when (state) {
        StepsState.InProgress -> {
            NutColors.colorToken33
        }

        StepsState.Error -> {
            NutColors.colorToken19
        }

        else -> {
            Color.Transparent
        }
    }
}

/**
 * Sets the ring around the Mini dot: a 1.5dp border for Step in colorToken31 and for Finish in
 * colorToken33, and none for other states. Combined with stepSurfaceColor, this gives a filled dot
 * for InProgress and Error and a hollow ring for Step and Finish. A null state gets neither fill
 * nor ring, so its dot is not visible.
 */
fun stepBorder(state: StepsState?): BorderStroke? {
    return when (state) {
        StepsState.Step -> {
            BorderStroke(
                1.5.dp,
                NutColors.colorToken31
            )
        }

        StepsState.Finish -> {
            BorderStroke(
                1.5.dp,
                NutColors.colorToken33
            )
        }

        else -> {
            null
        }
    }
}

// 外层容器的修饰符，nutSteps 传入 modifier 时会被替换
var modifierGetter: Modifier = Modifier
    .background(Color.White)
    .padding(horizontal = 0.dp, vertical = 10.dp)
