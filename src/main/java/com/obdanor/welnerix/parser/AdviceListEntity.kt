package com.obdanor.welnerix.parser

import java.io.Serializable

/**
 * 解析时使用：每个标题下的建议域（首项取自 contentList[0]）
 */
data class AdviceListEntity(
    val title: String?,
    val data: List<AdviceEntity>?,
    val dataType: String?,
    val contentList: List<AdviceEntity>?,
) : Serializable
