/*
 * Renders one page of a horizontal year list for the year firstYear + index. What it shows depends
 * on the current period code: DaysInYear when the code matches monthly, MonthForYear when it
 * matches quarterly.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import calendar.CalendarMonth

@Composable
internal fun HorizontalYearItem(
    scope: LazyItemScope,
    index: Int,
    stateData: NutStateData,
    firstYear: Int,
    onDateSelected: (Long) -> Unit,
    currentMonth: CalendarMonth,
    isSingle: Boolean,
) {

    Box(modifier = scope.fillParentMaxWidth(), contentAlignment = Alignment.TopStart) {


        // Any other period code matches neither branch and leaves the Box empty.
        if (StatisticsPeriod.isSameCode((stateData.period().value).code(),StatisticsPeriod.monthly)) {

            // With index 2 and firstYear 2020 the page shows 2022. Both branches pass !isSingle as
            // their last argument.
            DaysInYear(
                firstYear + index,
                onDateSelected,
                currentMonth,
                stateData,
                !isSingle
            )
        } else if (StatisticsPeriod.isSameCode((stateData.period().value).code(), StatisticsPeriod.quarterly)) {
            // all months of year
            MonthForYear(
                firstYear + index,
                onDateSelected,
                currentMonth,
                stateData,
                !isSingle
            )
        }
    }
}
