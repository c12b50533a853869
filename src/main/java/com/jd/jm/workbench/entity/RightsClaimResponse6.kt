package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 * 安利权益认证回复
 * @param resultType 结果
 * @param reason 失败原因，文案
 * @param handleUrl 跳转链接
 *
 */
data class RightsClaimResponse6(
    val handleUrl: String?,
    val reason: String?,
    val resultType: Int?,
) : Serializable
