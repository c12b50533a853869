package com.ixvono.entity

import java.io.Serializable

/**
 * 认证标识
 */
data class MttIdentitySign(
    /**
     * 有认证标识的字符串，如：金牌讲师
     */
    val identitySign: String?,

    /**
     * 账号类型：1讲师，2主持/编辑
     */
    val accountType: Int?,

    /**
     * 是否展示标识 1 需要展示
     */
    val showIdentity: Int?
) : Serializable
