/*
 * Holds the calendar data shown to the user and whether the latest network load succeeded.
 */
package com.jd.jm.workbench.viewmodel

import app.model.CalendarViewBean

data class CalendarBean(
    val calendarData: CalendarViewBean?,
    val isNetDataSuccess: Boolean = false
)
