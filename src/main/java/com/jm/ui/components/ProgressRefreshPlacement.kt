/*
 * Places a measured placeable lower as the pull offset grows, reading the offset fresh on every
 * placement pass.
 */
package com.jm.ui.components

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp

private class ProgressRefreshPlacement(
    private val indicatorOffsetProvider: () -> Int,
    private val height: Int,
    private val scope: MeasureScope,
    private val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        val offset = indicatorOffsetProvider()
        // Only move the indicator down once the pull exceeds a quarter of the usable height
        val placementY = offset - (height - with(scope) { 16.dp.toPx() }) / 4
        // Only half the excess moves it, clamped at 0: height 400, 16.dp as 16 px, offset 200
        // gives 200 - 96 = 104, so y = 52.
        val y = if (placementY > 0) (placementY / 2).toInt() else 0
        with(placementScope) {
            placeable.placeRelative(0, y)
        }
    }
}
