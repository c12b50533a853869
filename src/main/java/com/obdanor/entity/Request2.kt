/*
 * Wraps a price strategy request so it serializes under a "data" key.
 */
package com.obdanor.entity

import kotlinx.serialization.Serializable

@Serializable
data class Request2(
    val `data`: PriceStrategyReq
)
