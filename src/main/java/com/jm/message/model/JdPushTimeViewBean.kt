/*
 * Holds the start time, end time, success flag and message for display.
 */
package com.jm.message.model

data class JdPushTimeViewBean(val startTime:String, val endTime:String, val isSuccess:Boolean, val msg:String)
