package com.melredor.shopManagement.entity

import java.io.Serializable

/**
 * @param content                流程列表
 * @param totalElements          总数
 */
data class PageListResult(
    val content: List<FlowAggregationResultDto>?,
    val totalElements: String?,
) : Serializable
