/*
 * Holds start and end time strings; toString labels them JdPushGetTimeViewBean.
 */
package com.jm.message.model

data class TimeRange(
	val startTime: String,
	val endTime: String
) {
	override fun toString(): String {
		return "JdPushGetTimeViewBean(startTime=$startTime, endTime=$endTime)"
	}
}
