/*
 * Builds a TimeRange from the start and end times; a null time becomes an empty string.
 */
package com.jm.message.transform

import com.jm.message.model.JdPushGetTimeResponse
import com.jm.message.model.TimeRange

fun JdPushGetTimeResponse.toPushTimeRange(): TimeRange {
    return TimeRange(startTime ?: "", endTime ?: "")
}
