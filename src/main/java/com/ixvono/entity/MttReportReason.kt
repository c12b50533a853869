package com.ixvono.entity

import java.io.Serializable

/**
 * 获取举报理由的类别
 * selected true选中，false未选中
 */
data class MttReportReason(
    val text: String,
    var selected: Boolean = false
) : Serializable
