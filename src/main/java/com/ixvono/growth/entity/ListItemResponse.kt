/*
 * Models one listed product: SKU info, a favourite flag, an exposure warning level, and seven-day
 * exposure, sales, service and price scores as LabelValue triples, plus descriptive texts,
 * drill-down links and nested lists of operation links and price-adjust estimates.
 */
package com.ixvono.growth.entity

import com.meltatix.transform.base.BaseResponse

/**
 * Every property is nullable without a default, so each must be passed, even as null; only
 * isCollected and priceProfitDesc are var, and since a data class bases equals and hashCode on
 * them, changing either alters both.
 */
data class ListItemResponse(
    /**
     * 商品信息
     */
    val skuInfo: SkuBaseInfo?,

    /**
     * 是否收藏
     */
    var isCollected: Boolean?,
    /**
     * 曝光异常等级
     */
    val exposureAbnormalLevel: Int?,
    /**
     * 近7日曝光数
     */
    val last7DaysExposureCount: LabelValue?,
    /**
     * 近7日销量
     */
    val last7DaysSaleCount: LabelValue?,

    /**
     * 服务评分
     */
    val serviceStar: LabelValue?,

    /**
     * 毛利描述
     */
    val profitDesc: String?,

    /**
     * 价格竞争力评分
     */
    val priceStar: LabelValue?,

    /**
     * 价格利润描述
     */
    var priceProfitDesc: String?,

    /**
     * 价格竞争力默认下探选项
     */
    val priceStarImproveType: Int?,

    /**
     * 下探排名名称
     */
    val improveRankUrlName: String?,

    /**
     * 下探排名 URL
     */
    val improveRankUrl: String?,

    /**
     * 下探价格竞争力名称
     */
    val improvePriceStarUrlName: String?,

    /**
     * 下探价格竞争力 URL
     */
    val improvePriceStarUrl: String?,

    /**
     * SKU 详情页 URL
     */
    val skuDetailUrl: String?,

    /**
     * 价格调整文案
     */
    val priceAdjustResp: String?,

    /**
     * 近90天内是否有交易
     */
    val hasLast90DaysDealOrder: Boolean?,
    /**
     * 健康分
     */
    val healthScore: String?,
    /**
     * 7 日 pv
     */
    val skuLast7DayPv: String?,
    /**
     * 价格走势图 URL
     */
    val priceTrendPictureUrl: String?,

    /**
     * 操作链接
     */
    val operationLinks: List<OperationLink>?,
    /**
     * 调价与流量预估列表
     */
    val priceAdjustAndTrafficEstimateList: List<PriceAdjustAndTrafficEstimate>?,
) : BaseResponse()
