/*
 * Lays out the floor settings body as one column. It shows a heading and a spacer, then the page's
 * fixed list, then a second heading and spacer, and finally the page's other list. Both lists get
 * the same fixItems state, and the page's own composables draw the rows.
 */
package com.jd.jm.cbench.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.textDp

internal class FloorSettingPageSettingPage21(
    private val page: FloorSettingPage,
    private val fixItems: State<SnapshotStateList<FloorItem>>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Padding comes before fillMaxHeight, so the column fills the height left inside the 16dp
        // top and bottom insets.
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 16.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 12dp start padding adds to the column's 8dp horizontal padding, so the heading
            // text starts 20dp from the edge.
            Text(
                "首页楼层",
                color = JmColors.paletteColor09,
                fontSize = 14.textDp,
                modifier = Modifier.padding(start = 12.dp)
            )
            Spacer(modifier = Modifier.height(10.dp))
            page.FixList(fixItems)

            // Only this heading has top padding, which sets it 16dp below the end of the fixed
            // list above it.
            Text(
                "其他可选",
                color = JmColors.paletteColor09,
                fontSize = 14.textDp,
                modifier = Modifier.padding(start = 12.dp, top=16.dp)
            )
            Spacer(modifier = Modifier.height(10.dp))
            page.OtherList(fixItems)
        }
    }
}
