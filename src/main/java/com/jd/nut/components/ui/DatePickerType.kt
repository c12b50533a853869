package com.jd.nut.components.ui

/**
 * 日期选择器分类
 */
enum class DatePickerType {
    YEAR, //年
    YEAR_MONTH, //年月
    DATE, //年月日
    MONTH_DAY, //月日
    DATETIME, //年月日时分
    /**
     * The only entry with no date fields, just hours and minutes.
     */
    HOUR_MINUTES //时分
}
