/*
 * Holds the same three fields as FollowCourseQuery, but courseType here is a String, not an Int.
 */
package com.ixvono.entity

import java.io.Serializable

data class FollowCourseVo(
    val courseType: String,
    val courseId: Long,
    val pin: String
) :Serializable
