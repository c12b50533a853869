package com.jd.nut.components.ui

import androidx.compose.ui.unit.IntOffset
import calendar.CalendarDate
import calendar.CalendarModel
import calendar.CalendarMonth

/**
 * 展示日期范围用的属性
 *
 * @param gridCoordinates 网格坐标 【start: Offset, end: Offset】
 * @param isRangeStart 是否是开始范围
 * @param isRangeEnd 是否是结束范围
 */
internal class DateRangeSpan(
    val gridCoordinates: Pair<IntOffset, IntOffset>,
    val isRangeStart: Boolean,
    val isRangeEnd: Boolean
) {
    companion object {
        /**
         * isRangeStart and isRangeEnd are true only when the real edge of the range falls inside
         * this month's visible grid.
         */
        fun createRange(
            month: CalendarMonth,
            calendarModel: CalendarModel,
            startDate: CalendarDate?,
            endDate: CalendarDate?
        ): DateRangeSpan? {
            // No span when either end is missing or the whole range lies outside this month.
            if (
                startDate == null ||
                endDate == null ||
                startDate.utcMillis > month.lastUtcMillis ||
                endDate.utcMillis < month.startUtcMillis
            ) {
                return null
            }
            // Amount of days until the first day of month.
            val onset = calendarModel.daysBetween(startDate.utcMillis, month.startUtcMillis)

            // Amount of days until the start of the next month.
            val end = calendarModel.daysBetween(month.endUtcMillis, endDate.utcMillis) + 1

            val startsBeforeThisMonth = startDate.utcMillis < month.startUtcMillis
            val endsAfterThisMonth = endDate.utcMillis > month.lastUtcMillis

            val gridStart = when {
                // A start inside the month sits after the leading blank cells. With weekOffset 3,
                // day 5 is cell 7, which is row 1, column 0.
                !startsBeforeThisMonth -> (month.weekOffset + startDate.dayOfMonth - 1)
                // A start before the month reaches back into the leading cells. If it runs past
                // them, it is clamped to cell 0.
                onset > month.weekOffset -> 0
                else -> month.weekOffset - onset
            }

            // This is the cell index of the month's last day. With weekOffset 3 and 31 days it is
            // 33.
            val weekOffsetAndDayCount = month.weekOffset + month.dayCount - 1
            val gridEnd = when {
                // An end inside the month uses the same cell formula as the start.
                !endsAfterThisMonth -> (month.weekOffset + endDate.dayOfMonth - 1)
                // `end` represents the amount of days until the end of the month. If it runs past
                // the last slot of the 6 x 7 grid (index 41), we constrict it to that last slot.
                end > 41 - weekOffsetAndDayCount -> 41

                else -> (weekOffsetAndDayCount + endDate.dayOfMonth)
            }

            // The grid has 7 columns, one per weekday.
            return DateRangeSpan(
                gridCoordinates = Pair(
                    IntOffset(
                        x = gridStart % 7,
                        y = gridStart / 7
                    ),
                    IntOffset(
                        x = gridEnd % 7,
                        y = gridEnd / 7
                    )
                ),
                isRangeStart = !startsBeforeThisMonth || onset <= month.weekOffset,
                isRangeEnd = !endsAfterThisMonth ||
                        end <= 41 - weekOffsetAndDayCount,
            )
        }
    }
}
