/*
 * Renders one page of a horizontal month list. It looks up the month at index, counting from
 * firstMonth, and the month just before it. It then shows both in MonthGrid, which fills the
 * parent's width.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import calendar.CalendarDate
import calendar.CalendarMonth

@Composable
internal fun HorizontalMonthItem(
    scope: LazyItemScope,
    index: Int,
    stateData: NutStateData,
    firstMonth: CalendarMonth,
    onDateSelected: (Long) -> Unit,
    today: CalendarDate,
    isSingle: Boolean,
) {

    val month = stateData.calendar().monthAt(firstMonth, index)
    // On the first page (index 0) there is no earlier month, so previousMonth is null.
    val previousMonth = if (index > 0)
        stateData.calendar().monthAt(firstMonth, index - 1)
    else
        null

    Box(modifier = scope.fillParentMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The last argument is !isSingle, so single-selection mode passes false.
        MonthGrid(
            month,
            previousMonth,
            onDateSelected,
            today,
            stateData,
            !isSingle
        )
    }
}
