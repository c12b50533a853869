/*
 * Carries one SKU's operation metrics, rankings and links as a serializable data class; every
 * property is nullable, so readers must handle each missing value.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

/**
 * Scores and seven-day counts come as LabelValue pairs, while margins, health score and page views
 * arrive as preformatted strings; operationLinks is mutable, so equality and hashCode follow its
 * current contents.
 */
data class AppWareOperationSku(
    val skuInfo: SkuBaseInfo?,//基础信息
    val skuDetailUrl: String?,//商品详情
    val priceStar: LabelValue?,//价格分
    val serviceStar: LabelValue?,//商品服务评分分
    val last7DaysExposureCount: LabelValue?,//最近7天商品曝光数
    val last7DaysSaleCount: LabelValue?,//最近7天商品成交数
    val profitDesc: String?,//商品毛利率
    val priceProfitDesc: String?,//商品调价毛利率
    val exposureAbnormalLevel: Int?,//曝光异常程度
    val improveRankUrlName: String?,//提升排名url标签名称
    val improveRankUrl: String?,//提升排名url
    val operationLinks: MutableList<Link>?,
    val hasLast90DaysDealOrder: Boolean?,//最近90天是否有商品成交
    val healthScore: String?, // 健康分
    val skuLast7DayPv: String?,
    val priceTrendPictureUrl: String?,// 商品调价走势图
    val priceAdjustAndTrafficEstimateList: List<PriceAdjustAndTrafficEstimate>?,
) : Serializable
