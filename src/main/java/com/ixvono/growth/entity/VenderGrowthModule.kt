package com.ixvono.growth.entity

import com.meltatix.transform.base.BaseResponse

/**
 * Counts and index values arrive as nullable strings, not numbers, so callers must parse them and
 * handle null or non-numeric input before doing arithmetic.
 */
data class VenderGrowthModule(
    val moduleName: String?, //模块名称
    val indexValue: String?, //指标数量
    val indexUnit: String?, //指标单位
    val indexDesc: String?, //指标描述
    val jumpUrl: String?,      //跳转URL
    val totalProductCount: String?, //包含商品总数
    val abnormalProductCount: String?, //异常商品量
    val priceStarProductCount: String?, //价格调整的星品商品数量
    val priceFallStarProductCount: String?, //价格下降的星品商品数量
    val productMainImageUrl: String?, //商品主图url
    val productTitle: String?, //商品title
    val exposureAnomalyLevel: Int?, //曝光量异常等级
    val wareOperationModuleType: Int?,    //运营模块类型
) : BaseResponse()
