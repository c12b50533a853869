/*
 * Default format skeletons for CalendarFormatter, plus an inclusive 1900–2100 year range.
 */
package com.jd.nut.components.ui

/**
 * 时间格式化
 */
internal object DatePatterns {
    const val YEAR_SELECTION_PATTERN = "yMM"
    const val SELECTED_DATE_PATTERN = "yyyy-MM-dd"
    const val SELECTED_DATE_DESCRIPTION_PATTERN = "yMMMMEEEEd"

    val yearRange = 1900..2100
}
