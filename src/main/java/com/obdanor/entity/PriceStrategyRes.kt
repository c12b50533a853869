/*
 * Holds a list of price strategy DTOs; it uses java.io.Serializable rather than kotlinx
 * serialization.
 */
package com.obdanor.entity

import java.io.Serializable

data class PriceStrategyRes(
    val priceStrategyDTOList: List<PriceStrategyDTO>
) : Serializable
