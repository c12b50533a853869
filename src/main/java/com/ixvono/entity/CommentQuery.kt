/*
 * Immutable, serializable holder of a course type, course id, page size and page number.
 */
package com.ixvono.entity

import java.io.Serializable

data class CommentQuery(
    val courseType: Int,
    val pageSize: Int,
    val courseId: Long,
    val pageNum: Int
) :Serializable
