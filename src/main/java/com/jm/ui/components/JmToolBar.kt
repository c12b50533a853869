/*
 * Builds a fixed-height top bar with a back button or custom content on the left, a title or
 * custom content in the middle, and optional content on the right, keeping the middle slot centred
 * on the full width. JmToolBar wraps three private slot composables, each tagged with a
 * JmToolBarGroup layout id, inside the ToolBar layout. ToolBar measures the two side slots first
 * and reserves the wider one's width on both ends. It gives the middle slot exactly the remaining
 * width, then places the children left to right so the right slot ends at the layout's right edge.
 */
package com.jm.ui.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.jm.ui.compose.textDp

/**
 * When backIndicator is true, leftContent is ignored; a non-null centerContent likewise replaces
 * the title text.
 */
@Composable
fun JmToolBar(
    backIndicator: Boolean = true,
    leftClick: (() -> Unit)? = null,
    leftContent: (@Composable BoxScope.() -> Unit)? = null,
    title: () -> String = { "" },
    centerContent: (@Composable BoxScope.() -> Unit)? = null,
    centerClick: (() -> Unit)? = null,
    rightContent: (@Composable BoxScope.() -> Unit)? = null
) {
    ToolBar(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(46.dp)
    ) {
        // Order matters here: ToolBar measures measurables[1] as the centre and places the
        // children at indices 0, 1 and 2 as left, centre and right.
        Left(backIndicator, leftContent, leftClick)
        Center(title, centerContent, centerClick)
        Right(rightContent)
    }
}

@Composable
private fun Left(
    backIndicator: Boolean = true,
    leftContent: (@Composable BoxScope.() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    Box(
        modifier = Modifier.layoutId(JmToolBarGroup.LEFT),
        contentAlignment = Alignment.TopStart
    ) {
        if (backIndicator) {
            val context = LocalContext.current
            IconButton(
                onClick = onClick ?: {
                    if (context is ComponentActivity) {
                        context.onBackPressedDispatcher.onBackPressed()
                    }
                }, modifier = Modifier.size(48.dp)
            ) {
                Icon(JmDrawables.backIndicator, null)
            }
        } else {
            leftContent?.invoke(this)
        }
    }
}

@Composable
private fun Center(
    title: () -> String,
    centerContent: (@Composable BoxScope.() -> Unit)? = null,
    onClick: (() -> Unit)?
) {
    Box(
        modifier = Modifier.layoutId(JmToolBarGroup.CENTER),
        contentAlignment = Alignment.Center
    ) {
        // centerContent takes precedence, so title is only invoked when centerContent is null.
        if (centerContent != null) {
            centerContent.invoke(this)
        } else {
            Text(
                title(),
                color = Color.Black,
                fontSize = textDp(16),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun Right(rightContent: (@Composable (BoxScope.() -> Unit))? = null) {
    Box(
        modifier = Modifier.layoutId(JmToolBarGroup.RIGHT),
        contentAlignment = Alignment.Center
    ) {
        // With no rightContent the box is empty and measures zero wide under the zero minWidth, so
        // only the left slot sets the reserved side width.
        rightContent?.invoke(this)
    }
}

@Composable
fun ToolBar(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Layout(content = content, modifier = modifier, measurePolicy = object : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            val childWidth = arrayOfNulls<Placeable>(measurables.size)
            var leftWidth = 0
            var rightWidth = 0
            var sideWidth = 0  //左右边 width
            measurables.forEachIndexed { index, measurable ->
                if (measurable.layoutId != JmToolBarGroup.CENTER) {
                    val placeable = measurable.measure(constraints.copy(minWidth = 0)) //minWidth = 0
                    // The wider side decides the margin reserved on both ends, which keeps the
                    // middle slot centred on the full width.
                    sideWidth = sideWidth.coerceAtLeast(placeable.width)
                    childWidth[index] = placeable
                    if (measurable.layoutId == JmToolBarGroup.LEFT) {
                        leftWidth = placeable.width
                    } else if (measurable.layoutId == JmToolBarGroup.RIGHT) {
                        rightWidth = placeable.width
                    }
                }
            }
            // For example, with maxWidth 360 px, left 48 px and right 100 px, sideWidth is 100 and
            // the middle slot is measured at exactly 160 px.
            val width = constraints.maxWidth - sideWidth * 2
            childWidth[1] = measurables[1].measure(
                constraints.copy(
                    minWidth = width,
                    maxWidth = width
                )
            )

            // The bar takes the full incoming max width and height, and the 46 dp height modifier
            // in JmToolBar fixes that height.
            return layout(constraints.maxWidth, constraints.maxHeight) {
                var x = 0
                childWidth[0]?.let {//left
                    it.placeRelative(0, 0)
                    x = it.width
                }
                //middle
                childWidth[1]?.let {
                    // Both branches put the middle at sideWidth and leave x at maxWidth minus
                    // rightWidth. In the example the else branch applies: the middle sits at 100
                    // and x = 48 + 160 + 100 - 48 = 260, so the right slot ends at 360.
                    if (leftWidth >= rightWidth) {
                        it.placeRelative(x, 0)
                        x = x + it.width + leftWidth - rightWidth
                    } else {
                        it.placeRelative(rightWidth, 0)

                        x = x + it.width + rightWidth - leftWidth
                    }
                }
                //right
                childWidth[2]?.let {
                    it.placeRelative(x, 0)
                }
            }
        }
    })
}

/**
 * The preview sets the bar as a Scaffold top bar and pads the body by the scaffold's inner
 * padding, so the text sits below it.
 */
@Preview(showBackground = true)
@Composable
fun test() {
    Scaffold(topBar = {
        JmToolBar(title = { "测试" })
    }) {
        Column(Modifier.padding(it)) {
            Text(text = "测试底部", fontSize = textDp(16))
        }
    }
}
