/*
 * Holds one searched order's recipient, address, payment figures and three optional actions
 * (cancel, self-service after-sale, dispute), each a support flag paired with a router API and
 * parameter.
 */
package com.jm.jmsearch.entity

import com.obdanor.entity.InformationMultipleItem
import java.io.Serializable

/**
 * Every field is nullable with a default, so a partially filled order can still be built; the -1
 * flag defaults lie outside the commented 0/1 values.
 */
data class SearchOrderData(
	val orderId: Long? = 0,
	val consignee: String? = "",
	val deliveryAddress: String? = "",
	val orderCreateTime: String? = "",
	val actualPayment: String? = "", // 订单剩余 实际支出费用
	val freight: String? = "", // 运费
	val cancelOrder: Long? = -1, //是否支持退货:0为不支持，1为支持
	val cancelOrderRouterApi: String? = "", // 取消订单
	val cancelOrderRouterParam: String? = "",
	val selfAfter: Long? = -1, // 是否支持自营当处：0为不支持，1为支持
	val selfAfterRouterApi: String? = "",
	val selfAfterRouterParam: String? = "",
	val tradeDispute: Long? = -1, // 是否支持交易投述，0为不支持，1为支持
	val tradeDisputeRouterApi: String? = "",
	val tradeDisputeRouterParam: String? = "",
): InformationMultipleItem(), Serializable
