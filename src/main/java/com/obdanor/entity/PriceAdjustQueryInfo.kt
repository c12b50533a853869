/*
 * Price-adjust query entry for kotlinx.serialization, with price and times kept as strings.
 */
package com.obdanor.entity

import kotlinx.serialization.Serializable

@Serializable
data class PriceAdjustQueryInfo(
    val skuId: String,
    val spuId: String,
    val adjustType: Int,
    val promoModifyPrice: String,
    val startTime: String,
    val endTime: String?,
)
