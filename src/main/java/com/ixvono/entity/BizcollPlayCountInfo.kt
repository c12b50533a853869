/*
 * Serializable play report tying a pin to a course, video and time span.
 */
package com.ixvono.entity

import java.io.Serializable

data class BizcollPlayCountInfo(
        val reportType: Int,
        var pin: String,
        val created: Long,
        val videoId: Long,
        val beginTime: Long,
        val endTime: Long,
        val courseId: Long) : Serializable
