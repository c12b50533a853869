/*
 * Renders a list of StepItem entries as a step-progress indicator in Jetpack Compose, using one of
 * six layouts that NutSteps picks from a direction and a style. Each layout walks the list in
 * order and draws one clickable cell per item, holding a circular indicator, connector lines, a
 * title and an optional description. Taps are reported as (index, item) through the caller's
 * callback. Line and text colors and the mini dots come from the state-to-color functions at the
 * end, while the numbered and icon circles are filled primary for InProgress and neutral
 * otherwise. All layouts read the top-level defaultModifier, which NutSteps overwrites whenever a
 * modifier is passed, and the new value stays in effect for later calls until another modifier
 * replaces it.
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
import com.jd.nut.components.theme.ColorPalette
import com.jd.nut.components.theme.Dimens
import com.jd.nut.components.theme.FontProvider
import com.jd.nut.components.theme.TextTheme

// Outer modifier shared by every step layout; replaced by [NutSteps] when a modifier is passed.
var defaultModifier = Modifier
    .background(Color.White)
    .padding(vertical = 10.dp)

/**
 * Horizontal steps with number indicators, titles and descriptions.
 */
@Composable
fun HorizontalConvention(
    list: List<StepItem>,
    onItemClickStep: (Int, StepItem) -> Unit,
) {
    // The outer row uses the shared defaultModifier, so a modifier passed earlier to NutSteps also
    // styles this layout.
    Row(
        modifier = defaultModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Builds one cell per item in list order; an empty list leaves the row with no children.
        for (index in list.indices) {
            val item = list[index]
            // Indicator numbers are 1-based, so a three-item list shows 1, 2 and 3.
            val stepNum = index + 1

            // weight(1f) gives every cell the same share of the row width, so four steps each take
            // a quarter. The click area covers the whole cell, including title and description.
            Column(
                modifier = Modifier
                    .clickable { onItemClickStep(index, item) }
                    .height(IntrinsicSize.Min)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 18dp indicator row holds a leading line, the circle and a trailing line. The
                // connector between steps i and i+1 is drawn in two halves: the trailing line of
                // cell i and the leading line of cell i+1. Their colors therefore come from two
                // different states.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(18.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The leading half-line is transparent on the first cell so nothing sticks out
                    // to the left. Otherwise it takes indicatorColor of this step: if step 2 is
                    // InProgress, the half-line entering it is primary.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .height(1.dp)
                            .padding(end = Dimens.Default.dividerSpacing()),
                        color = if (index == 0) Color.Transparent else indicatorColor(item.state)
                    )
                    // The circle is primary only for InProgress; every other state, including
                    // Finish and Error, gets the neutral fill, and the number color from
                    // contentColor tells those apart.
                    Box(
                        modifier = Modifier
                            .width(18.dp)
                            .height(18.dp)
                            .background(
                                if (item.state == StepsState.InProgress) ColorPalette.Default.primary() else ColorPalette.Default.neutral(),
                                shape = CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stepNum.toString(),
                            style = TextStyle(
                                color = contentColor(item.state),
                                fontSize = TextTheme.Default.bodySize(),
                                textAlign = TextAlign.Center,
                            )
                        )
                    }

                    // The trailing half-line is transparent on the last cell. Otherwise
                    // endDividerColor of this step lights it only for Finish. With step 1 Finish
                    // and step 2 InProgress, both halves are primary; with step 1 InProgress and
                    // step 2 Step, both halves are neutral.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .height(1.dp)
                            .padding(start = Dimens.Default.dividerSpacing()),
                        color = if (index == list.size - 1) Color.Transparent else endDividerColor(item.state)
                    )
                }
                // The title row appears only when title is non-null, so cells with and without
                // titles can differ in height.
                item.title?.let {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = labelColor(item.state),
                            fontSize = TextTheme.Default.captionSize(),
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                        )
                    )
                }
                // The description is treated as HTML. On API 24 and above, Html.fromHtml parses it
                // and toString keeps only the text, dropping tags and styling, so "<b>Paid</b>"
                // shows as "Paid". On older releases the raw string is shown with its tags.
                item.desc?.let { description ->
                    Text(
                        text = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            description
                        }).toString(),
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = titleColor(item.state),
                            fontSize = TextTheme.Default.bodySize(),
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                        )
                    )
                }
            }
        }
    }
}

/**
 * Same cell structure as HorizontalConvention, but the circle shows a string resource instead of
 * the step number. It uses the given font or, when fontFamily is null, one from FontProvider for
 * the current context.
 */
@Composable
private fun HorizontalIcon(
    list: List<StepItem>,
    onItemClickStep: (Int, StepItem) -> Unit,
    fontFamily: FontFamily?
) {
    // Shares defaultModifier and the equal-weight cells of HorizontalConvention.
    Row(
        modifier = defaultModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        for (index in list.indices) {
            val item = list[index]

            Column(
                modifier = Modifier
                    .clickable { onItemClickStep(index, item) }
                    .height(IntrinsicSize.Min)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(18.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unlike the other horizontal layouts, this leading half-line uses a fixed 8dp
                    // end padding, while the trailing half-line keeps Dimens dividerSpacing.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .height(1.dp)
                            .padding(end = 8.dp),
                        color = if (index == 0) Color.Transparent else indicatorColor(item.state)
                    )
                    Box(
                        modifier = Modifier
                            .width(18.dp)
                            .height(18.dp)
                            .background(
                                if (item.state == StepsState.InProgress) ColorPalette.Default.primary() else ColorPalette.Default.neutral(),
                                shape = CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // textRes is resolved against the current context; a null textRes leaves
                        // the circle empty rather than falling back to a number.
                        Text(
                            text = item.textRes?.let { LocalContext.current.getString(it) }.orEmpty(),
                            style = TextStyle(
                                color = contentColor(item.state),
                                fontSize = TextTheme.Default.bodySize(),
                                fontFamily = fontFamily ?: FontProvider(LocalContext.current).fontFamily(),
                                textAlign = TextAlign.Center,
                            )
                        )
                    }

                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .height(1.dp)
                            .padding(start = Dimens.Default.dividerSpacing()),
                        color = if (index == list.size - 1) Color.Transparent else endDividerColor(item.state)
                    )
                }
                item.title?.let {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = labelColor(item.state),
                            fontSize = TextTheme.Default.captionSize(),
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                        )
                    )
                }
                item.desc?.let { description ->
                    Text(
                        text = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            description
                        }).toString(),
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = titleColor(item.state),
                            fontSize = TextTheme.Default.bodySize(),
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                        )
                    )
                }
            }
        }
    }
}

/**
 * Horizontal mini steps using circles instead of numbers.
 */
@Composable
private fun HorizontalMini(
    list: List<StepItem>,
    onItemClickStep: (Int, StepItem) -> Unit,
) {
    // Cells, clicks and half-line colors work as in HorizontalConvention; only the indicator
    // differs.
    Row(
        modifier = defaultModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        for (index in list.indices) {
            val item = list[index]

            Column(
                modifier = Modifier
                    .clickable { onItemClickStep(index, item) }
                    .height(IntrinsicSize.Min)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(18.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .height(1.dp)
                            .padding(end = Dimens.Default.dividerSpacing()),
                        color = if (index == 0) Color.Transparent else indicatorColor(item.state)
                    )
                    // The mini indicator takes its fill from backgroundColor and its outline from
                    // borderStroke. Finish gives a hollow primary ring, Step a hollow outlined
                    // ring, InProgress and Error solid dots, and null or any other state an
                    // invisible dot with only its lines showing.
                    Surface(
                        shape = CircleShape,
                        color = backgroundColor(item.state),
                        border = borderStroke(item.state)
                    ) {
                        // The empty Text only gives the Surface its 8dp by 8dp size; with no
                        // characters, its text style draws nothing.
                        Text(
                            text = "",
                            modifier = Modifier
                                .width(8.dp)
                                .height(8.dp),
                            style = TextStyle(
                                color = contentColor(item.state),
                                fontSize = TextTheme.Default.bodySize(),
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                    // This trailing half-line takes its start padding from Dimens dividerPadding,
                    // not dividerSpacing as in the other horizontal layouts.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .height(1.dp)
                            .padding(start = Dimens.Default.dividerPadding()),
                        color = if (index == list.size - 1) Color.Transparent else endDividerColor(
                            item.state
                        )
                    )
                }
                item.title?.let {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = labelColor(item.state),
                            fontSize = TextTheme.Default.captionSize(),
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                        )
                    )
                }
                item.desc?.let { description ->
                    Text(
                        text = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            description
                        }).toString(),
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = titleColor(item.state),
                            fontSize = TextTheme.Default.bodySize(),
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                        )
                    )
                }
            }
        }
    }
}


/**
 * Public entry point: it chooses one of six layouts from direction and stepsStyle and forwards the
 * list and callback. With the defaults it draws numbered horizontal steps and ignores taps.
 */
@Composable
fun NutSteps(
    list: List<StepItem>? = null,
    direction: StepsGravity? = StepsGravity.Horizontal,
    stepsStyle: StepsStyle? = StepsStyle.Convention,
    onItemClickStep: (Int, StepItem) -> Unit = { _, _ -> },
    fontFamily: FontFamily? = null,
    modifier: Modifier? = null,
) {
    // Writes the passed modifier into the top-level defaultModifier before any layout reads it.
    // Passing null keeps whatever an earlier call stored, not the white padded starting value.
    modifier?.let {
        defaultModifier = it
    }
    // A null list renders nothing at all.
    list?.let {
        // Only Horizontal picks a horizontal layout; Vertical and a null direction both fall to
        // the vertical branch.
        when (direction) {
            // Mini and Icon are matched explicitly, while Convention and null both end in the else
            // branch and get the numbered layout. The same holds in the vertical branch.
            StepsGravity.Horizontal -> when (stepsStyle) {
                StepsStyle.Mini -> HorizontalMini(
                    list = it,
                    onItemClickStep = onItemClickStep,
                )
                StepsStyle.Icon -> HorizontalIcon(
                    list = it,
                    onItemClickStep = onItemClickStep,
                    fontFamily = fontFamily,
                )
                else -> HorizontalConvention(
                    list = it,
                    onItemClickStep = onItemClickStep,
                )
            }

            else -> when (stepsStyle) {
                StepsStyle.Mini -> VerticalMini(
                    list = it,
                    onItemClickStep = onItemClickStep,
                )
                // fontFamily is forwarded only to the Icon layouts; the others take no font
                // parameter.
                StepsStyle.Icon -> VerticalIcon(
                    list = it,
                    onItemClickStep = onItemClickStep,
                    fontFamily = fontFamily,
                )
                else -> VerticalConvention(
                    list = it,
                    onItemClickStep = onItemClickStep,
                )
            }
        }
    }
}


/**
 * Vertical numbered steps: each item is a full-width row with an indicator column on the left and
 * a text column on the right. A vertical line below every circle except the last joins it to the
 * next row.
 */
@Composable
fun VerticalConvention(
    list: List<StepItem>,
    onItemClickStep: (Int, StepItem) -> Unit
) {
    // Rows stack from the top inside defaultModifier, one row per step in list order.
    Column(
        modifier = defaultModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (index in list.indices) {
            val item = list[index]
            val stepNum = index + 1
            // height(IntrinsicSize.Min) makes the row as tall as its content needs, so the
            // fillMaxHeight line in the indicator column stretches to the height of the text
            // beside it.
            Row(
                modifier = Modifier
                    .clickable { onItemClickStep(index, item) }
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The circle has its own clickable on top of the row's. Both call
                    // onItemClickStep with the same index and item, so the result does not depend
                    // on which handler takes the tap.
                    Box(
                        modifier = Modifier
                            .clickable { onItemClickStep(index, item) }
                            .width(18.dp)
                            .height(18.dp)
                            .background(
                                if (item.state == StepsState.InProgress) ColorPalette.Default.primary() else ColorPalette.Default.neutral(),
                                CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stepNum.toString(),
                            style = TextStyle(
                                color = contentColor(item.state),
                                fontSize = TextTheme.Default.bodySize(),
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                    // No line is drawn after the last step, so the list ends at its final circle.
                    if (index != list.size - 1) {
                        // The line is 18dp wide with 8.5dp padding on each side, leaving 18 - 2 ×
                        // 8.5 = 1dp of visible line centered under the 18dp circle.
                        // heightIn(38.dp) keeps it at least 38dp tall even when the text beside it
                        // is shorter. The color comes from this step's state, so the line leaving
                        // a Finish step is primary.
                        Divider(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(18.dp)
                                .heightIn(38.dp)
                                .padding(horizontal = 8.5.dp, vertical = Dimens.Default.dividerPadding()),
                            color = dividerColor(item.state)
                        )
                    }
                }
                // A Spacer padded by 4dp on every side is 8dp wide, which sets the gap between
                // indicator and text.
                Spacer(
                    modifier = Modifier.padding(4.dp)
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Unlike the horizontal layouts, the title line is always present: a null
                    // title becomes an empty string. The fixed 18dp height and single line keep it
                    // level with the 18dp circle.
                    Text(
                        text = item.title.orEmpty(),
                        modifier = Modifier.height(18.dp),
                        maxLines = 1,
                        style = TextStyle(
                            color = labelColor(item.state),
                            fontSize = TextTheme.Default.captionSize(),
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Start,
                        )
                    )

                    // Uses the same HTML handling as the horizontal layouts: parsed to plain text
                    // on API 24 and above, shown raw below that.
                    item.desc?.let { description ->
                        Text(
                            text = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
                            } else {
                                description
                            }).toString(),
                            style = TextStyle(
                                color = titleColor(item.state),
                                fontSize = TextTheme.Default.bodySize(),
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Vertical counterpart of the icon layout. Structure, clicks and line rules match
 * VerticalConvention, but the circle shows the textRes string in the given or FontProvider font
 * instead of a number.
 */
@Composable
fun VerticalIcon(
    list: List<StepItem>, onItemClickStep: (Int, StepItem) -> Unit, fontFamily: FontFamily?
) {
    Column(
        modifier = defaultModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (index in list.indices) {
            val item = list[index]
            Row(
                modifier = Modifier
                    .clickable { onItemClickStep(index, item) }
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // As in VerticalConvention, the circle's own clickable passes the same
                    // arguments as the row's.
                    Box(
                        modifier = Modifier
                            .clickable { onItemClickStep(index, item) }
                            .width(18.dp)
                            .height(18.dp)
                            .background(
                                if (item.state == StepsState.InProgress) ColorPalette.Default.primary() else ColorPalette.Default.neutral(),
                                CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // A null textRes leaves the circle empty.
                        Text(
                            text = item.textRes?.let { LocalContext.current.getString(it) }
                                .orEmpty(),
                            style = TextStyle(
                                color = contentColor(item.state),
                                fontSize = TextTheme.Default.bodySize(),
                                fontFamily = fontFamily ?: FontProvider(LocalContext.current).fontFamily(),
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                    // Draws the same 1dp centered connector as VerticalConvention, omitted after
                    // the last step.
                    if (index != list.size - 1) {
                        Divider(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(18.dp)
                                .heightIn(38.dp)
                                .padding(horizontal = 8.5.dp, vertical = Dimens.Default.dividerPadding()),
                            color = dividerColor(item.state)
                        )
                    }
                }
                Spacer(
                    modifier = Modifier.padding(4.dp)
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = item.title.orEmpty(),
                        modifier = Modifier.height(18.dp),
                        maxLines = 1,
                        style = TextStyle(
                            color = labelColor(item.state),
                            fontSize = TextTheme.Default.captionSize(),
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Start,
                        )
                    )

                    item.desc?.let { description ->
                        Text(
                            text = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
                            } else {
                                description
                            }).toString(),
                            style = TextStyle(
                                color = titleColor(item.state),
                                fontSize = TextTheme.Default.bodySize(),
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Vertical mini steps: small state-colored dots instead of numbered circles, with rows, clicks and
 * text laid out as in VerticalConvention.
 */
@Composable
fun VerticalMini(
    list: List<StepItem>, onItemClickStep: (Int, StepItem) -> Unit
) {
    Column(
        modifier = defaultModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (index in list.indices) {
            val item = list[index]
            Row(
                modifier = Modifier
                    .clickable { onItemClickStep(index, item) }
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Padding is applied before the size, so the 8dp dot sits inside a Dimens gap
                    // on each side and the indicator column is 8dp plus twice horizontalGap wide.
                    // Fill and ring follow backgroundColor and borderStroke as in HorizontalMini.
                    Surface(
                        modifier = Modifier
                            .padding(
                                horizontal = Dimens.Default.horizontalGap(),
                                vertical = Dimens.Default.verticalGap()
                            )
                            .width(8.dp)
                            .height(8.dp),
                        shape = CircleShape,
                        color = backgroundColor(item.state),
                        border = borderStroke(state = item.state)
                    ) {}

                    // The last step has no line below its dot.
                    if (index != list.size - 1) {
                        // The line is 12dp wide with 5.5dp padding on each side, leaving 1dp
                        // visible; heightIn keeps it at least 38dp tall.
                        Divider(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(12.dp)
                                .heightIn(38.dp)
                                .padding(horizontal = 5.5.dp),
                            color = dividerColor(item.state)
                        )
                    }
                }
                Spacer(
                    modifier = Modifier.padding(4.dp)
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title always occupies an 18dp single line, empty when null, as in the
                    // other vertical layouts.
                    Text(
                        text = item.title.orEmpty(),
                        modifier = Modifier.height(18.dp),
                        maxLines = 1,
                        style = TextStyle(
                            color = labelColor(item.state),
                            fontSize = TextTheme.Default.captionSize(),
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Start,
                        )
                    )

                    item.desc?.let { description ->
                        Text(
                            text = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
                            } else {
                                description
                            }).toString(),
                            style = TextStyle(
                                color = titleColor(item.state),
                                fontSize = TextTheme.Default.bodySize(),
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Color of a step's description text: emphasized for plain steps, muted otherwise.
 *
 * @param state Current step state.
 * @return The description text color.
 */
fun titleColor(state: StepsState?): Color = when (state) {
    // Only Step gets the emphasis color; InProgress, Finish, Error and null all get muted.
    StepsState.Step -> ColorPalette.Default.emphasis()
    else -> ColorPalette.Default.muted()
}

/**
 * Color of the connector leading into a step in horizontal layouts.
 *
 * @param state Current step state.
 * @return Primary for in-progress, finished and error steps, neutral otherwise.
 */
fun indicatorColor(state: StepsState?): Color = when (state) {
    // Three states share primary, so the half-line entering an Error step looks the same as one
    // entering a finished step; Step and null get neutral.
    StepsState.InProgress,
    StepsState.Finish,
    StepsState.Error -> ColorPalette.Default.primary()

    else -> ColorPalette.Default.neutral()
}

/**
 * Color of the connector trailing a step in horizontal layouts.
 *
 * @param state Current step state.
 * @return Primary for finished steps, neutral otherwise.
 */
fun endDividerColor(state: StepsState?): Color = when (state) {
    // Only Finish gets primary. Paired with indicatorColor of the next step, a Finish step
    // followed by InProgress, Finish or Error gives an all-primary connector.
    StepsState.Finish -> ColorPalette.Default.primary()
    else -> ColorPalette.Default.neutral()
}

/**
 * Outline of the mini indicator.
 *
 * @param state Current step state.
 * @return A 1.5dp border for finished and plain steps, or null for other states.
 */
fun borderStroke(state: StepsState?): BorderStroke? = when (state) {
    // Finish gets a primary ring and Step an outline-colored ring; with the transparent fill from
    // backgroundColor, these are the hollow dots.
    StepsState.Finish -> BorderStroke(1.5.dp, ColorPalette.Default.primary())
    StepsState.Step -> BorderStroke(1.5.dp, ColorPalette.Default.outline())
    else -> null
}

/**
 * Fill of the mini indicator: filled for in-progress and error steps, transparent otherwise.
 *
 * @param state Current step state.
 * @return The mini indicator background color.
 */
fun backgroundColor(state: StepsState?): Color = when (state) {
    // InProgress is filled with primary and Error with secondary. Every other state, including
    // null, is transparent and is visible only through borderStroke.
    StepsState.InProgress -> ColorPalette.Default.primary()
    StepsState.Error -> ColorPalette.Default.secondary()
    else -> Color.Transparent
}

/**
 * Color of the indicator content (step numbers and icons).
 *
 * @param state Current step state.
 * @return The color applied to the indicator content.
 */
fun contentColor(state: StepsState?): Color = when (state) {
    // Each listed state has its own color, and null or any unlisted state falls back to primary.
    // The numbered circles are neutral for all but InProgress, so this color is what separates
    // Finish, Error and Step there.
    StepsState.InProgress -> ColorPalette.Default.tertiary()
    StepsState.Finish -> ColorPalette.Default.onPrimary()
    StepsState.Error -> ColorPalette.Default.secondary()
    StepsState.Step -> ColorPalette.Default.emphasis()
    else -> ColorPalette.Default.primary()
}

/**
 * Color of a step's title text.
 *
 * @param state Current step state.
 * @return The step title color.
 */
fun labelColor(state: StepsState?): Color = when (state) {
    // Title colors cover the same four states as contentColor, with muted for null; an InProgress
    // title is primary.
    StepsState.InProgress -> ColorPalette.Default.primary()
    StepsState.Finish -> ColorPalette.Default.onSecondary()
    StepsState.Error -> ColorPalette.Default.secondary()
    StepsState.Step -> ColorPalette.Default.emphasis()
    else -> ColorPalette.Default.muted()
}

/**
 * Color of the vertical connector below a step.
 *
 * @param state Current step state.
 * @return Primary for finished steps, neutral otherwise.
 */
fun dividerColor(state: StepsState?): Color = when (state) {
    // Only a Finish step's line to the next row is primary. All other states, and null, give
    // neutral, whatever the next step's state.
    StepsState.Finish -> ColorPalette.Default.primary()
    else -> ColorPalette.Default.neutral()
}
