package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

/**
 *
 * 配置的订单数据
 */
data class OrderData(
    val templateId: String?,
    val orderId: Long?,
    val actualPayment: String?,
    val consignee: String?,
    val deliveryAddress: String?,
    val orderCreateTime: String?,
    val freight: String?,
    val afterSaleList: List<AfterSaleInfo>?,
    val routerMessage: RouterMessage?
) : Serializable
