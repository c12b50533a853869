package com.ixvono.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 类描述: 二级评论
 */
data class SubCommentDTO(
        val content: String?,
        val commentTime: String?,
        //评论人
        val commenter:CommenterDTO?,
        //回复人
        val replyTo:CommenterDTO?,
        override val itemType: Int = 1
) : MultiItemEntity,
        Serializable
