/*
 * Draws the entry at index through the page's other-item content and adds a 10dp divider under it.
 */
package com.jd.jm.cbench.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.jm.ui.compose.JmColors

private class OtherListItem(private val items: List<FloorItem>, private val page: FloorSettingPage) {
    @Composable
    fun LazyItemScope.Content(
        index: Int
    ) {
        val floorItem = items[index]
        // Entries that are not hidden draw nothing here, so they take a slot with no height.
        if (floorItem.isHide) {
            page.invokeOtherItem(floorItem, index)
            Divider(
                thickness = 10.dp, color = JmColors.otherDividerColor()
            )
        }
    }
}
