/*
 * Carries one list row's display data: SKU info, nullable label/value metrics, link names and
 * URLs, and nested lists of operation links and price-to-traffic estimates.
 */
package com.ixvono.growth.entity

import com.meltatix.transform.base.TransformResult

/**
 * isCollected and priceProfitDesc are var; because data-class equals and hashCode read them,
 * changing either breaks lookups of an instance already kept in a hash set or map.
 */
data class ListItemViewBean(
    val skuInfo: SkuBaseInfoViewBean?,
    var isCollected: Boolean,
    val exposureAbnormalLevel: Int,
    val last7DaysExposureCount: LabelValueViewBean?,
    val last7DaysSaleCount: LabelValueViewBean?,
    val serviceStar: LabelValueViewBean?,
    val profitDesc: String,
    val priceStar: LabelValueViewBean?,
    var priceProfitDesc: String,
    val priceStarImproveType: Int,
    val improveRankUrlName: String,
    val improveRankUrl: String,
    val improvePriceStarUrlName: String,
    val improvePriceStarUrl: String,
    val skuDetailUrl: String,
    val priceAdjustResp: String,
    val hasLast90DaysDealOrder: Boolean,
    val healthScore: String,
    val skuLast7DayPv: String,
    val priceTrendPictureUrl: String,
    val operationLinks: List<OperationLinkViewBean>,
    val priceAdjustAndTrafficEstimateList: List<PriceAdjustAndTrafficEstimateViewBean>,
) : TransformResult()
