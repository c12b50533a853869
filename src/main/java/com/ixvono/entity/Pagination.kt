package com.ixvono.entity

import java.io.Serializable

/**
 * 类描述: 级联评论分页对象
 */
data class Pagination(
        val totalPage: Int,
        val pageSize: Int,
        val pageNum: Int,
        val totalCount: Int,
        val list: List<CommentDTO>
) : Serializable
