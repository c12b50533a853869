package com.obdanor.welnerix.parser

import java.io.Serializable

/**
 * 解析时使用：建议项
 */
data class AdviceEntity(
    val keyword: String?,
    val content: String?,
    val id: String?,
) : Serializable
