/*
 * Turns calendar dates and months into display strings. formatHeader picks a quarter label, a
 * year-month prefix or a full date from flags in period. All date text comes from the given
 * CalendarModel, using skeletons stored on the instance. Equality depends only on those skeletons.
 */
package com.jd.nut.components.ui

import androidx.compose.runtime.Immutable
import calendar.CalendarDate
import calendar.CalendarModel
import calendar.CalendarMonth
import java.util.Locale
import kotlin.math.ceil

/**
 * 控件需要的格式化属性
 *
 * @param yearSelectionSkeleton 年份格式.
 * @param selectedDateSkeleton 选择过后日期点展示格式.
 * @param selectedDateDescriptionSkeleton 选择过后日期内容描述格式.
 */
@Immutable
internal class CalendarFormatter(
    val yearSelectionSkeleton: String = DatePatterns.YEAR_SELECTION_PATTERN,
    val selectedDateSkeleton: String = DatePatterns.SELECTED_DATE_PATTERN,
    val selectedDateDescriptionSkeleton: String = DatePatterns.SELECTED_DATE_DESCRIPTION_PATTERN
) {
    /**
     * 格式化顶部标题
     */
    fun formatHeader(
        date: CalendarDate?,
        calendarModel: CalendarModel,
        locale: Locale,
        period: Int
    ): String {
        return when {
            // Quarterly is checked first, so it wins over the monthly flag when both are set.
            StatisticsPeriod.isFlagSet(period, StatisticsPeriod.quarterly) -> {
                var result = ""
                if (date != null) {
                    // Quarter is month divided by 3, rounded up: month 5 gives 1.67, so Q2; month
                    // 12 gives Q4.
                    val quarter = ceil(date.month / 3.0).toInt()
                    result = "${date.year}年Q${quarter}"
                }
                result
            }

            else -> {
                // Output of the selected-date skeleton has any slashes replaced by dashes, so
                // slash-separated results become dash-separated.
                var result =
                    formatNullableDate(date, calendarModel, locale, selectedDateSkeleton)
                        ?.replace("/", "-")
                if (StatisticsPeriod.isFlagSet(period, StatisticsPeriod.monthly)) {
                    // Keeps the first seven characters, which is yyyy-MM when the text follows
                    // yyyy-MM-dd.
                    result = result?.subSequence(0, 7)?.toString()
                }
                // A null date falls back to an empty string here.
                result ?: ""
            }
        }
    }


    /**
     * 格式化成指定格式
     */
    fun formatMonth(
        month: CalendarMonth?,
        calendarModel: CalendarModel,
        locale: Locale,
    ): String? {
        // Unlike formatHeader, a null month returns null, not an empty string.
        return if (month == null) {
            null
        } else {
            calendarModel.formatMonth(month, yearSelectionSkeleton, locale)
        }
    }

    /**
     * Shared null guard, so callers skip the model when there is no date.
     */
    private fun formatNullableDate(
        date: CalendarDate?,
        calendarModel: CalendarModel,
        locale: Locale,
        skeleton: String = selectedDateSkeleton
    ): String? {
        return if (date == null) {
            null
        } else {
            calendarModel.formatDate(date, skeleton, locale)
        }
    }

    /**
     * Skeleton strings alone decide equality, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is CalendarFormatter) return false
        return yearSelectionSkeleton == other.yearSelectionSkeleton &&
                selectedDateSkeleton == other.selectedDateSkeleton &&
                selectedDateDescriptionSkeleton == other.selectedDateDescriptionSkeleton
    }

    /**
     * Combines the same three fields as equals, multiplying by 31 at each step.
     */
    override fun hashCode(): Int {
        var result = yearSelectionSkeleton.hashCode()
        result = 31 * result + selectedDateSkeleton.hashCode()
        result = 31 * result + selectedDateDescriptionSkeleton.hashCode()
        return result
    }
}
