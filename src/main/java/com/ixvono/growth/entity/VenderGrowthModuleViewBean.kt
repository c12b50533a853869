package com.ixvono.growth.entity

import com.meltatix.transform.base.TransformResult

/**
 * 商家模块信息显示bean
 *
 * @param moduleName 模块名称
 * @param indexValue 指标
 * @param indexUnit 单位
 * @param indexDesc 指标说明
 * @param jumpUrl 跳转url
 * @param exposureAnomalyLevel 暴光异常等级
 * @param totalProductCount 商品总数
 * @param abnormalProductCount 异常商品总数
 * @param priceStarProductCount 比价优先商品总数
 * @param priceFallStarProductCount 跌价优先商品总数
 */
data class VenderGrowthModuleViewBean(
    val moduleName: String,
    val indexValue: String,
    val indexUnit: String,
    val indexDesc: String,
    val jumpUrl: String,
    val totalProductCount: String,
    val abnormalProductCount: String,
    val priceStarProductCount: String,
    val priceFallStarProductCount: String,
    val productMainImageUrl: String,
    val productTitle: String,
    val exposureAnomalyLevel: Int,
    val wareOperationModuleType:Int,

): TransformResult()
