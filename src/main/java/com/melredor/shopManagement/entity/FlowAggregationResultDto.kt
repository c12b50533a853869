/*
 * Serializable record of one flow that nests lists of ActionDto, NodeDto and AttrDto; every field
 * is nullable, and PageListResult carries a list of these.
 */
package com.melredor.shopManagement.entity

import java.io.Serializable

data class FlowAggregationResultDto(
    val flowTypeName: String?,/* 流程类型对应的名称 */
    val currentChecker: List<String>?,
    val venderId: String?,
    val actionList: List<ActionDto>?,
    val nodeList: List<NodeDto>?,
    val checkerType: Int?,
    val checkStatus: String?,
    val submitTime: String?,
    val flowStatus: Int?,
    val flowId: String?,
    val extraAttrs: List<AttrDto>?,
    val flowType: Int?,
) : Serializable
