package com.ixvono.growth.entity

import java.io.Serializable

/**
 * Every field may be null and numbers stay strings, so readers must null-check and parse;
 * Serializable also needs both lists to be serializable.
 */
data class BlueSeaWordDataDTO(
    // 热度值
    val heatValue: String?,
    // 热度单位
    val heatUnit: String?,
    // 供需比
    val supplyDemandRatio: String?,
    // 供需比单位
    val supplyDemandRatioUnit: String?,
    // 商品均价范围下限
    val minPrice: String?,
    // 商品均价范围上限
    val maxPrice: String?,
    // 词id
    val wordId: String?,
    // 词名称
    val wordName: String?,
    // 词类型
    val type: String?,
    // 一级类目id
    val cate1Id: String?,
    // 一级类目名称
    val cate1Name: String?,
    // 二级类目id
    val cate2Id: String?,
    // 二级类目名称
    val cate2Name: String?,
    // 三级类目id
    val cate3Id: String?,
    // 三级类目名称
    val cate3Name: String?,
    // 三级类目是否为末端
    val cate3IsLast: String?,
    // 商品词
    val productWords: List<String>?,
    // 修饰词
    val attrWords: List<String>?
) : Serializable
