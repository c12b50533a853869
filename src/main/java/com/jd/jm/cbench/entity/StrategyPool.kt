package com.jd.jm.cbench.entity

import java.io.Serializable

/**
 * 策略池
 */
data class StrategyPool(
    val name: String,
    val officialDoc: String,
    val status: Int,
    val strategyList: MutableList<StrategyDTO>
) : Serializable
