/*
 * Lays out a navigation bar row. Every child not tagged "title" is measured first with no minimum
 * width. The child at index 1 is then measured at a fixed width that leaves a strip as wide as the
 * widest side child on each edge, which keeps the title centred. Placement treats index 0 as the
 * left item, 1 as the title and 2 as the actions.
 */
package com.jd.nut.components.ui.container

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId

/**
 * Configuring Measure Policy for Navigation Bars
 */
internal val NavBarMeasurePolicy = MeasurePolicy { measurables, constraints ->
    val placeables: Array<Placeable?> = arrayOfNulls(measurables.size)
    var actionItemWidth = 0
    var navigationIconWidth = 0
    // Measure the width, which is the largest among the non-title items
    var maxMeasuredWidth = 0
    measurables.forEachIndexed { index: Int, item: Measurable ->
        if (item.layoutId != "title") {
            val placeable = item.measure(constraints.copy(minWidth = 0))
            maxMeasuredWidth = maxMeasuredWidth.coerceAtLeast(placeable.width)
            placeables[index] = placeable
            if (item.layoutId == "navigationIcon") {
                navigationIconWidth = placeable.width
            } else if (item.layoutId == "actions") {
                actionItemWidth = placeable.width
            }
        }
    }
    // Remeasure title
    val titleConstraints =
        constraints.copy(
            minWidth = constraints.maxWidth - 2 * maxMeasuredWidth,
            maxWidth = constraints.maxWidth - 2 * maxMeasuredWidth
        )
    // For example, with maxWidth 360, an icon of 40 and actions of 80, the widest side child is
    // 80, so the title gets exactly 200.
    val titlePlaceable = measurables[1].measure(titleConstraints)
    placeables[1] = titlePlaceable

    // Locate the placeable
    layout(constraints.maxWidth, constraints.maxHeight) {
        var startIndex = 0
        // left
        placeables[0]?.let {
            it.placeRelative(0, 0)
            startIndex += it.width
        }
        // title
        placeables[1]?.let {
            if (navigationIconWidth >= actionItemWidth) {
                it.placeRelative(startIndex, 0)
                startIndex += (it.width + navigationIconWidth - actionItemWidth)
            } else {
                // Continuing that example, the title starts at 80 and startIndex becomes
                // 40+200+80-40=280, so the actions end at 360.
                it.placeRelative(actionItemWidth, 0)
                startIndex += (it.width + actionItemWidth - navigationIconWidth)
            }
        }
        // action
        placeables[2]?.let {
            it.placeRelative(startIndex, 0)
        }
    }
}
