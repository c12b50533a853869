package com.ixvono.growth.entity

import com.meltatix.transform.base.BaseResponse

/**
 * File: PriceAdjustAndTrafficEstimate
 * Description: 包括调价和流量预估
 */
data class PriceAdjustAndTrafficEstimate(
    val price: String?,
    val trafficStartNum: String?,
    val trafficEndNum: String?
) : BaseResponse()
