/*
 * Wrapper holding a list of price-adjust query entries, marked for kotlinx.serialization.
 */
package com.obdanor.entity

import kotlinx.serialization.Serializable

@Serializable
data class PriceAdjustQueryDTO(
    val priceAdjustQueryInfoList: List<PriceAdjustQueryInfo>,
)
