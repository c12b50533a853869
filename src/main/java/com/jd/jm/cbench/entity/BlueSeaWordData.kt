package com.jd.jm.cbench.entity

import java.io.Serializable

/**
 * @description: 蓝海词数据实体类
 */
data class BlueSeaWordData(
    val heatValue: String?,
    val heatUnit: String?,
    val supplyDemandRatio: String?,
    val supplyDemandRatioUnit: String?,
    val minPrice: String?,
    val maxPrice: String?,
    val wordId: String?,
    val wordName: String?,
    val type: Int?,
    val cate1Id: String?,
    val cate1Name: String?,
    val cate2Id: String?,
    val cate2Name: String?,
    val cate3Id: String?,
    val cate3Name: String?
): Serializable
