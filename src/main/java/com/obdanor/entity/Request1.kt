/*
 * Wraps a price-adjust query so it serializes under a "data" key.
 */
package com.obdanor.entity

import kotlinx.serialization.Serializable

@Serializable
data class Request1(
    val `data`: PriceAdjustQueryDTO
)
