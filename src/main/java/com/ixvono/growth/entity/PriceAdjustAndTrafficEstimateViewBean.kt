/*
 * Pairs a price with an estimated traffic range, start and end, all as strings.
 */
package com.ixvono.growth.entity

import com.meltatix.transform.base.TransformResult

data class PriceAdjustAndTrafficEstimateViewBean(
    val price: String,
    val trafficStartNum: String,
    val trafficEndNum: String
) : TransformResult()
