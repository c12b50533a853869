/*
 * Serializable wrapper pairing a type tag with nullable guidance items and one daily news item.
 */
package com.obdanor.aigc

import java.io.Serializable

data class GuidanceDto(
    // 推荐引导内容标记类型
    val type: String?,
    // 推荐引导内容
    val recommendGuidance: List<GuidanceDataDto>?,
    // 每日资讯
    val dailyNews: GuidanceDataDto?,
) : Serializable {
}
