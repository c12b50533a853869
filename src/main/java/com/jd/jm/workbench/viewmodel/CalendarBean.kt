package com.jd.jm.workbench.viewmodel

import app.model.CalendarData

/**
 * Starts with no data and the success flag false until a network load succeeds.
 */
data class CalendarBean(
    val calendarData: CalendarData?,
    val isNetDataSuccess: Boolean = false
)
