/*
 * Immutable, serializable holder of an Int courseType, a courseId and a pin.
 */
package com.ixvono.entity

import java.io.Serializable

data class FollowCourseQuery(
    val courseType: Int,
    val courseId: Long,
    val pin: String
):Serializable
