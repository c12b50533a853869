/*
 * Holds one list entry's product, exposure, sales, rating, price and link data as a Serializable
 * data class whose properties are all nullable.
 */
package com.ixvono.growth.entity

import java.io.Serializable

/**
 * Only isCollected and priceProfitDesc are var, so they can change on an existing instance; Java
 * serialization also needs any non-null SkuBaseInfo, LabelValue, OperationLink and
 * PriceAdjustAndTrafficEstimate values to be serializable.
 */
data class ListItem(
    val skuInfo: SkuBaseInfo?,
    var isCollected: Boolean?,
    val exposureAbnormalLevel: Int?,
    val last7DaysExposureCount: LabelValue?,
    val last7DaysSaleCount: LabelValue?,
    val serviceStar: LabelValue?,
    val profitDesc: String?,
    val priceStar: LabelValue?,
    var priceProfitDesc: String?,
    val priceStarImproveType: Int?,
    val improveRankUrlName: String?,
    val improveRankUrl: String?,
    val improvePriceStarUrlName: String?,
    val improvePriceStarUrl: String?,
    val skuDetailUrl: String?,

    val priceAdjustResp: String?,
    val hasLast90DaysDealOrder: Boolean?,
    val healthScore: String?,
    val skuLast7DayPv: String?,
    val priceTrendPictureUrl: String?,
    val operationLinks: List<OperationLink>?,
    val priceAdjustAndTrafficEstimateList: List<PriceAdjustAndTrafficEstimate>?,

    ):Serializable
