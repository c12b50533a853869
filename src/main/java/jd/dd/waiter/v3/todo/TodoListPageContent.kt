/*
 * Draws one header row with the filter tabs on the left and a small filter icon on the right. The
 * tabs come from FilterTab.all in that order. The one equal to filterTab is drawn as selected, and
 * tapping any tab hands it to changeFilterTab. Tapping the icon calls showFilterBottomSheet, so
 * the sheet's state stays with whoever supplied these callbacks.
 */
package jd.dd.waiter.v3.todo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jd.dd.model.FilterTab
import jd.dd.waiter.v3.compose.noRippleClickable

private class TodoListPageContent(
  private val filterIcon: Int,
  private val showFilterBottomSheet: () -> Unit,
  private val filterTab: FilterTab,
  private val changeFilterTab: (FilterTab) -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // SpaceBetween pushes the tab group and the icon to opposite ends of the full-width row.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(
          horizontal = 14.dp,
          vertical = 6.dp,
        ),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        FilterTab.all.forEach { tab ->
          FilterTab(
            tab.label,
            filterTab == tab,
            onClick = { changeFilterTab(tab) },
          )
          // A 6 dp gap follows every tab, including the last one.
          Spacer(Modifier.width(6.dp))
        }
      }
      // The 14 dp icon has no content description, and noRippleClickable makes it tappable.
      Image(
        painter = painterResource(filterIcon),
        contentDescription = null,
        modifier = Modifier
          .size(14.dp)
          .noRippleClickable(showFilterBottomSheet),
      )
    }
  }
}
