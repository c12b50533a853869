/*
 * Carries one SKU's status, dates, image, stock, price and name, plus the route used to open it.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

/**
 * isAiTab is the only var, so it can change after construction.
 */
data class SkuData(
        val sourceId: Long?,
        val templateId: String?,  // 模板id
        val sourceStatus: Int?,  // 当前sku状态
        val onlineDate: String?,  // 上线日期
        val offlineDate: String?, //下架日期
        val imageUrl: String?,    //商品主图
        val stockNum: Int?,   //库存
        val jdPrice: String?,   //京东价
        val sourceName: String?,   //sku名称
        val sourceStatusName: String?,  // 当前sku状态名称
        val skuStatusColor: Int?, // sku状态颜色
        var isAiTab: Boolean?,
        val routerMessage: RouterMessage?,
) : Serializable
