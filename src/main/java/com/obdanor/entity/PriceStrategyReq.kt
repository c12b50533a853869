/*
 * Pairs login details with a strategy type in a value that kotlinx serialization can encode.
 */
package com.obdanor.entity

import kotlinx.serialization.Serializable

@Serializable
data class PriceStrategyReq(
    val loginInfo: LoginInfo,
    val strategyType: StrategyType
)
