package com.ixvono.entity

import java.io.Serializable

/**
 * 类描述: 发表评论 Entity
 */
data class RequestCommentDTO(
        val courseType: Int,
        val content: String,
        val courseName: String,
        val courseId: Long
) : Serializable
