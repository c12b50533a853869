/*
 * Serializable node record held in FlowAggregationResultDto's nodeList; all four fields nullable.
 */
package com.melredor.shopManagement.entity

import java.io.Serializable

data class NodeDto(
    val nodeName: String?,/* 节点名称 */
    val nodeStatus: Int?,
    val desc: String?,
    val checkTime: String?,
) : Serializable
