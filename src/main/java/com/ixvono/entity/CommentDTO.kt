/*
 * Carries one comment, its author, course and replies, as an item for a multi-type list adapter.
 */
package com.ixvono.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * itemType defaults to 0, so comments share one view type unless another value is passed.
 */
data class CommentDTO(
    val courseType: Int?, val venderId: Long?, val content: String?, val userPin: String?,
    val courseName: String?, val courseId: Long?, val cpin: String?,
    val commentTime: String?,
    val nickName: String?, val photo: String?,
    val commentId: String?,
    val id: String?,
    val status: Byte?,
    val replies: Int?,
    val subList: List<SubCommentDTO>?, override val itemType: Int = 0
) : MultiItemEntity, Serializable
