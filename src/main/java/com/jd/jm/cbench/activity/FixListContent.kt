/*
 * Builds the rows of the fixed floors in a LazyListScope. If no entry is visible it first adds a
 * placeholder item. Each entry then gets one slot keyed by its floor code, and visible entries
 * draw an icon-and-name row. Tapping a row sends an "off" tracking event for that floor and then
 * asks the page's view model to hide it by index.
 */
package com.jd.jm.cbench.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jm.performance.analytics.EventTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp

private class FixListContent(
    private val fixItems: State<SnapshotStateList<FloorItem>>,
    private val page: FloorSettingPage
): (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // `all` returns true on an empty list, so the placeholder also appears when there are no
        // entries at all; it is added before the rows, so it sits above them.
        if (fixItems.value.all { it.isHide }) {
            lazyColumn.item {
                page.invokeEmptyItem("添加下方模块到首页")
            }
        }
        // The list is read once, so the keys, the rows and the indexOfLast check all use the same
        // snapshot.
        val items = fixItems.value
        // Hidden entries still take a keyed slot but draw nothing; keys must be unique, so two
        // floors with the same code would make the lazy list throw.
        lazyColumn.itemsIndexed(items, { _, floor -> floor.iPageFloor.code() }) { index, floor ->
            if (!floor.isHide) {
                Row(
                    modifier = Modifier
                        .noRippleClickable {
                            val list = EventTracker.toParamArray(
                                TrackParam.of(
                                    "floorid", floor.iPageFloor.code()
                                ), TrackParam.of("jm_me_set_onoff", "off")
                            )
                            // The event is sent before the floor is hidden, while the floor is
                            // still part of the list.
                            EventTracker.sendEventWithPageParams(
                                page.context, page.clickEventName, list, page.pageName, null
                            )
                            // index counts hidden entries too: with [A hidden, B, C], tapping C
                            // passes 2.
                            page.viewModel.hideFloor(index)
                        }
                        .fillMaxWidth()
                        .height(52.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painterResource(id = R.drawable.bg_il_ic_fix), contentDescription = "m", Modifier.size(16.dp)
                    )
                    Text(
                        floor.iPageFloor.name(), color = JmColors.itemTextColor(), fontSize = 16.textDp(), modifier = Modifier.padding(start = 6.dp).padding(start = 9.dp)
                    )
                }
                // Compares a full-list index with the full-list index of the last visible entry, so
                // the divider is skipped only after the last visible row.
                if (index != items.indexOfLast { !it.isHide }) Divider(
                    thickness = 0.5f.dp, color = JmColors.dividerColor()
                )
            }
        }
    }
}
