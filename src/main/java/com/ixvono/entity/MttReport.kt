package com.ixvono.entity

import java.io.Serializable

/**
 * 举报
 */
data class MttReport(
    var reportContent: String = "",//举报描述
    var articleId: Long = -1L,//文章id（富文本、富文本视频）
    var reviewerName: String = "",//用户名/讲师名/编辑名
    var commentId: Long = -1L,//提问id/回答id
    var sourceType: MttSourceType? = null,//文章来源
) : Serializable
