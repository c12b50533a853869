/*
 * Serializable data holder carrying a course type, course id, classify id and pin.
 */
package com.ixvono.entity

import java.io.Serializable

data class FollowSffDto(
    val courseType: Int,

    val courseId: Long,
    val classifyId: String,
    val pin: String
): Serializable
