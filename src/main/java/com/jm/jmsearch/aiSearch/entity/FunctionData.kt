package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

/**
 * All fields are nullable, so a payload missing any key still deserializes; sourceStatus codes
 * follow the mapping noted beside it.
 */
data class FunctionData(
    val templateId: String?,
    val sourceId: Long?,//		小黑板活动id
    val sourceName: String?,//		PMS上小黑板活动名称
    val sourceStatus: Int?,//		小黑板活动状态0 ：草稿 1：待上线 2:上线中  3：已下线
    val sourceStatusName: String?,//		小黑板活动状态名称
    val imageUrl: String?,
    val stockNum: Int?,//		小黑板活动的库存
    val jdPrice: String?,//		商品京东价格
    val onlineDate: String?,//小黑板活动上线的时间
    val offlineDate: String?,//小黑板活动下线的时间
    val routerMessage: RouterMessage?
) : Serializable
