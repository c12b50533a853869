/*
 * Serializable guidance item with nullable fields; only type can be reassigned after construction.
 */
package com.obdanor.aigc

import java.io.Serializable

data class GuidanceDataDto(
    var type: String?,
    // 内容ID
    val id: String?,
    // 内容
    val content: String?,
    // 对话框中聊天文本
    val chatQuery: String?,
    // 图文资讯-> newsId
    val dailyNews: String?,
) : Serializable {
}
