package com.jd.nut.components.ui

/**
 * All fields default to 0, and no range is checked here.
 */
data class NutDate(
    /** 年 */
    var year: Int = 0,
    /** 月 */
    var month: Int = 0,
    /** 日 */
    var day: Int = 0,
    /** 小时 */
    var hours: Int = 0,
    /** 分钟 */
    var minutes: Int = 0,
)
